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
    public final LinearLayout blurView;
    @NonNull
    public final AbstractToolbarBinding containerToolbar;
    @NonNull
    public final TouchImageView touchImageView;
    @NonNull
    public final ImageView ivBlur;
    @NonNull
    public final ImageView ivFit;
    @NonNull
    public final ImageView ivHandTool;
    @NonNull
    public final ImageView ivRemove;
    @NonNull
    public final ImageView ivReplace;
    @NonNull
    public final ImageView ivReset;
    @NonNull
    public final ImageView ivUndo;
    @NonNull
    public final LinearLayout llBlurEffect;
    @NonNull
    public final LinearLayout llRemove;
    @NonNull
    public final LinearLayout llReplace;
    @NonNull
    public final LinearLayout llHandTool;
    @NonNull
    public final BrushView brushView;
    @NonNull
    public final ImageView offsetDemo;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final RelativeLayout containerAdView;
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
      // Field names differ from parameter names. blurView takes blurEffectLayout, and
      // adContainer takes toolLayout.
      this.blurView = blurEffectLayout;
      this.containerAdView = containerAdView;
      this.containerToolbar = toolbar;
      this.touchImageView = touchImageView;
      this.ivBlur = brushIcon;
      this.ivFit = eraserIcon;
      this.ivHandTool = undoIcon;
      this.ivRemove = redoIcon;
      this.ivReplace = fitIcon;
      this.ivReset = resetIcon;
      this.ivUndo = previewIcon;
      this.llBlurEffect = controlLayout;
      this.llHandTool = handToolLayout;
      this.llRemove = replaceLayout;
      this.llReplace = removeLayout;
      this.brushView = brushView;
      // offsetDemo and previewImage take offsetDemoView and previewView.
      this.offsetDemo = offsetDemoView;
      this.previewImage = previewView;
      this.adContainer = toolLayout;
      // The size, opacity and offset seek bars take the three blur seek bar arguments in that
      // order.
      this.sizeSeekBar = seekBarBlurControler;
      this.opacitySeekBar = seekBarBlurOpacity;
      this.offsetSeekBar = seekBarOffsetControler;
    }
}
