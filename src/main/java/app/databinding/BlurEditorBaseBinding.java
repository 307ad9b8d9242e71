/*
 * Holds final references to the views of an image editing layout: an included toolbar binding, a
 * TouchImageView, a BrushView, preview images, tool icons with their row layouts, and three seek
 * bars. A subclass passes every view to the constructor, which assigns each one once; the binding
 * keeps them for its whole life and does not read or change them here. Each stored field is marked
 * @NonNull, so a caller must supply a real view for every stored argument.
 */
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
    public final RelativeLayout rlContainerViewImage;
    @NonNull
    public final SeekBar sbBlur;
    @NonNull
    public final SeekBar sbOffset;
    @NonNull
    public final SeekBar sbSize;

    /**
     * Arguments are positional. llBottom, llControl and the four TextViews are accepted but not
     * stored.
     */
    public BlurEditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout blurView, RelativeLayout containerAdView, AbstractToolbarBinding toolbar,
        TouchImageView touchImageView, ImageView ivBlur, ImageView ivFit,
        ImageView ivHandTool, ImageView ivRemove, ImageView ivReplace, ImageView ivReset,
        ImageView ivUndo, LinearLayout llBlurEffect, LinearLayout llBottom,
        LinearLayout llControl, LinearLayout llHandTool, LinearLayout llRemove,
        LinearLayout llReplace, BrushView brushView, ImageView offsetDemo,
        ImageView previewImage, RelativeLayout rlContainerViewImage, SeekBar sbBlur,
        SeekBar sbOffset, SeekBar sbSize, TextView tvBlur,
        TextView tvHandTool, TextView tvRemove, TextView tvReplace) {
      // ViewDataBinding must be set up first; _localFieldCount tells it how many observable local
      // fields the subclass tracks.
      super(_bindingComponent, _root, _localFieldCount);
      this.blurView = blurView;
      // containerAdView is the second view argument, right after blurView, even though its field
      // is declared much later, so field order here does not follow argument order.
      this.containerAdView = containerAdView;
      this.containerToolbar = toolbar;
      this.touchImageView = touchImageView;
      // The seven tool icons arrive in a row (blur, fit, hand tool, remove, replace, reset, undo);
      // since all are ImageView, a shifted argument still compiles and lands in the wrong field.
      this.ivBlur = ivBlur;
      this.ivFit = ivFit;
      this.ivHandTool = ivHandTool;
      this.ivRemove = ivRemove;
      this.ivReplace = ivReplace;
      this.ivReset = ivReset;
      this.ivUndo = ivUndo;
      // llBottom and llControl sit between llBlurEffect and llHandTool in the argument list and
      // are skipped, so the stored layouts are the first, fourth, fifth and sixth LinearLayout
      // arguments after blurView.
      this.llBlurEffect = llBlurEffect;
      this.llHandTool = llHandTool;
      this.llRemove = llRemove;
      this.llReplace = llReplace;
      this.brushView = brushView;
      this.offsetDemo = offsetDemo;
      this.previewImage = previewImage;
      this.rlContainerViewImage = rlContainerViewImage;
      // The blur amount, offset and brush size bars, in the layout's sb_blur, sb_offset and sb_size.
      this.sbBlur = sbBlur;
      this.sbOffset = sbOffset;
      this.sbSize = sbSize;
    }
}
