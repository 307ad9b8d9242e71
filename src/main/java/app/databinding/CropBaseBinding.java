package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.customs.crop_image.CropImageView;

/**
 * Holds the crop screen's views. toolbar is the binding of an included layout, not a view, so its
 * own views are reached through it.
 */
public abstract class CropBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout containerAdView;

    @NonNull
    public final AbstractToolbarBinding containerToolbar;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final ImageView ivRotateLeft;

    @NonNull
    public final ImageView ivRotateRight;

    @NonNull
    public final LinearLayout llRotateLeft;

    @NonNull
    public final LinearLayout llRotateRight;

    /**
     * topLayout is accepted but not kept. The parameter toolBar is stored as containerToolbar.
     */
    public CropBaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RelativeLayout rootLayout,
            AbstractToolbarBinding toolBar,
            CropImageView cropImageView,
            ImageView rotateButton,
            ImageView flipButton,
            LinearLayout topLayout,
            LinearLayout ratioLayout,
            LinearLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAdView = rootLayout;
        this.containerToolbar = toolBar;
        this.cropImageView = cropImageView;
        this.ivRotateLeft = rotateButton;
        this.ivRotateRight = flipButton;
        this.llRotateLeft = ratioLayout;
        this.llRotateRight = bottomLayout;
    }
}
