/*
 * Declares the views and the included toolbar binding an effect editor layout exposes, and fills
 * them once in the constructor from positional arguments that a subclass reads out of its mapped
 * binding array. Every field is final, so the constructor is the only place they are assigned.
 * Both overrides ignore their arguments.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.customs.motion_tool.ImageViewTouch;

/**
 * Editor layout base; toolbarEffect is an included layout's binding, the other fields are views.
 */
public abstract class MotionEffectBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout containerAdView;

    /**
     * Holds the binding of an included layout rather than a view; MotionEffectBinding forwards
     * invalidation, pending checks, execution and the lifecycle owner to it.
     */
    @NonNull
    public final AbstractToolbarBinding toolbarEffect;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Typed as ImageViewTouch, so whatever a subclass passes for image_touch_view must be that
     * type; its cast of the slot throws ClassCastException otherwise.
     */
    @NonNull
    public final ImageViewTouch imageTouchView;

    @NonNull
    public final ImageView ivErase;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final SeekBar seekBarRotate;

    @NonNull
    public final SeekBar seekbarDensity;

    @NonNull
    public final SeekBar seekbarOpacity;

    /**
     * Fourteen positional parameters follow localFieldCount; seekBarRotate, seekbarDensity and
     * seekbarOpacity take the rotate, density and opacity bars in that order, so check here before
     * assuming which view a field holds.
     */
    public MotionEffectBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout container_ad_view, AbstractToolbarBinding toolbar_effect, ProgressBar progress_bar, FrameLayout frame_container, ImageView imageBW, ImageView imageColor, ImageViewTouch image_touch_view, ImageView iv_erase, LinearLayout ll_bottom_panel, ImageView main_image, SeekBar seek_bar_rotate, SeekBar seekbar_density, SeekBar seekbar_opacity, TextView tv_rotate) {
        super(bindingComponent, root, localFieldCount);
        this.containerAdView = container_ad_view;
        this.toolbarEffect = toolbar_effect;
        this.progressBar = progress_bar;
        this.frameContainer = frame_container;
        this.imageTouchView = image_touch_view;
        this.ivErase = iv_erase;
        this.mainImage = main_image;
        // The three SeekBar parameters share one type and sit side by side, so swapping their
        // order at a call site still compiles but stores the wrong bar.
        this.seekBarRotate = seek_bar_rotate;
        this.seekbarDensity = seekbar_density;
        this.seekbarOpacity = seekbar_opacity;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
