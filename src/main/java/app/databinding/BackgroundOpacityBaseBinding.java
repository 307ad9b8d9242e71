package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BackgroundOpacityBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCloseBackground;

    @NonNull
    public final SeekBar seekBarBackground;

    /**
     * topLayout is accepted to match the layout's slots but is not kept. The seek bar is exposed
     * under the name seekBarBackground.
     */
    public BackgroundOpacityBaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView closeButton,
            RelativeLayout topLayout,
            SeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCloseBackground = closeButton;
        this.seekBarBackground = seekBar;
    }
}
