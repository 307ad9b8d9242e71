package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.customs.blur_tool.BrushView;
import com.mirorix.photoeditor.photolab.ui.customs.blur_tool.TouchImageView;

/**
 * Base binding for the blur brush editor. Like the B/W editor, it holds a nested toolbar binding
 * instead of a plain view.
 */
public abstract class BlurEditorBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout toolbarLayout;
    @NonNull
    public final AbstractToolbarBinding toolbar;
    @NonNull
    public final TouchImageView touchImageView;
    @NonNull
    public final ImageView brushIcon;
    @NonNull
    public final ImageView eraserIcon;
    @NonNull
    public final ImageView undoIcon;
    @NonNull
    public final ImageView redoIcon;
    @NonNull
    public final ImageView fitIcon;
    @NonNull
    public final ImageView resetIcon;
    @NonNull
    public final ImageView previewIcon;
    @NonNull
    public final LinearLayout controlLayout;
    @NonNull
    public final LinearLayout replaceLayout;
    @NonNull
    public final LinearLayout removeLayout;
    @NonNull
    public final LinearLayout handLayout;
    @NonNull
    public final BrushView brushView;
    @NonNull
    public final ImageView offsetDemoIcon;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final RelativeLayout adContainer;
    @NonNull
    public final SeekBar sizeSeekBar;
    @NonNull
    public final SeekBar opacitySeekBar;
    @NonNull
    public final SeekBar offsetSeekBar;

    /**
     * Arguments are positional. editControlLayout, footerLayout and the four TextViews are
     * accepted but not stored.
     */
    public BlurEditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout blurEffectLayout, RelativeLayout containerAdView, AbstractToolbarBinding toolbar,
        TouchImageView touchImageView, ImageView brushIcon, ImageView eraserIcon,
        ImageView undoIcon, ImageView redoIcon, ImageView fitIcon, ImageView resetIcon,
        ImageView previewIcon, LinearLayout controlLayout, LinearLayout editControlLayout,
        LinearLayout footerLayout, LinearLayout handToolLayout, LinearLayout replaceLayout,
        LinearLayout removeLayout, BrushView brushView, ImageView offsetDemoView,
        ImageView previewView, RelativeLayout toolLayout, SeekBar seekBarBlurControler,
        SeekBar seekBarBlurOpacity, SeekBar seekBarOffsetControler, TextView tvBlurEffect,
        TextView tvBlurEffectOpacity, TextView tvBlurEffectOffset, TextView tvColorFilter) {
      super(_bindingComponent, _root, _localFieldCount);
      // Field names differ from parameter names. toolbarLayout takes blurEffectLayout,
      // containerLayout takes containerAdView, and adContainer takes toolLayout.
      this.toolbarLayout = blurEffectLayout;
      this.containerLayout = containerAdView;
      this.toolbar = toolbar;
      this.touchImageView = touchImageView;
      this.brushIcon = brushIcon;
      this.eraserIcon = eraserIcon;
      this.undoIcon = undoIcon;
      this.redoIcon = redoIcon;
      this.fitIcon = fitIcon;
      this.resetIcon = resetIcon;
      this.previewIcon = previewIcon;
      this.controlLayout = controlLayout;
      this.handLayout = handToolLayout;
      this.replaceLayout = replaceLayout;
      this.removeLayout = removeLayout;
      this.brushView = brushView;
      // offsetDemoIcon and previewImage take offsetDemoView and previewView.
      this.offsetDemoIcon = offsetDemoView;
      this.previewImage = previewView;
      this.adContainer = toolLayout;
      // The size, opacity and offset seek bars take the three blur seek bar arguments in that
      // order.
      this.sizeSeekBar = seekBarBlurControler;
      this.opacitySeekBar = seekBarBlurOpacity;
      this.offsetSeekBar = seekBarOffsetControler;
    }
}
