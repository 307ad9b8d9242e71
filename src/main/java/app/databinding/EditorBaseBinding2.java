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
public abstract class EditorBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AbstractToolbarBinding toolbarEffect;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageViewTouch imageTouchView;

    @NonNull
    public final ImageView frontImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final SeekBar seekBarOne;

    @NonNull
    public final SeekBar seekBarTwo;

    @NonNull
    public final SeekBar seekBarThree;

    /**
     * Sixteen positional parameters whose names don't match the fields; seekBarOne, Two and Three
     * take the flip, ratio and rotate bars in that order, so check here before assuming which view
     * a field holds.
     */
    public EditorBaseBinding2(Object bindingComponent, View root, int localFieldCount, RelativeLayout rl_root_edit, AbstractToolbarBinding toolbar_effect, ProgressBar progress_bar, FrameLayout frame_container, ImageView bImage, ImageView fImage, ImageViewTouch image_touch_view, ImageView iv_back_image, LinearLayout ll_bottom_panel, ImageView iv_front_image, SeekBar seekbar_flip, SeekBar seekbar_ratio, SeekBar seekbar_rotate, TextView tv_face_detect) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rl_root_edit;
        this.toolbarEffect = toolbar_effect;
        this.progressBar = progress_bar;
        this.frameContainer = frame_container;
        this.imageTouchView = image_touch_view;
        this.frontImage = iv_back_image;
        this.backImage = iv_front_image;
        this.seekBarOne = seekbar_flip;
        this.seekBarTwo = seekbar_ratio;
        this.seekBarThree = seekbar_rotate;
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
