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
    public final RelativeLayout rootLayout;

    @NonNull
    public final AbstractToolbarBinding toolbar;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final ImageView rotateButton;

    @NonNull
    public final ImageView flipButton;

    @NonNull
    public final LinearLayout ratioLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * topLayout is accepted but not kept. The parameter toolBar is stored as toolbar.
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
        this.rootLayout = rootLayout;
        this.toolbar = toolBar;
        this.cropImageView = cropImageView;
        this.rotateButton = rotateButton;
        this.flipButton = flipButton;
        this.ratioLayout = ratioLayout;
        this.bottomLayout = bottomLayout;
    }
}
