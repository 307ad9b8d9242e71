/*
 * Holds the views of a crop layout as public final fields set once by the constructor: an ad
 * container, an included toolbar binding, the CropImageView, and left and right rotate icons with
 * their LinearLayout rows. The constructor takes its views by position in this order, so a
 * subclass that passes them must keep that order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.customs.crop_image.CropImageView;

public abstract class CropBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout containerAdView;

    /**
     * A nested binding for an included toolbar rather than a plain view, so the toolbar's own
     * views are reached through this object.
     */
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
     * llBottom is accepted but not kept.
     */
    public CropBaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RelativeLayout containerAdView,
            AbstractToolbarBinding containerToolbar,
            CropImageView cropImageView,
            ImageView ivRotateLeft,
            ImageView ivRotateRight,
            LinearLayout llBottom,
            LinearLayout llRotateLeft,
            LinearLayout llRotateRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAdView = containerAdView;
        this.containerToolbar = containerToolbar;
        this.cropImageView = cropImageView;
        this.ivRotateLeft = ivRotateLeft;
        this.ivRotateRight = ivRotateRight;
        this.llRotateLeft = llRotateLeft;
        this.llRotateRight = llRotateRight;
    }
}
