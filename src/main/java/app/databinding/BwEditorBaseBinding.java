/*
 * Keeps final references to the views of an image editing layout built around a BWTouchImageView
 * and a BWBrushView: an included toolbar binding, tool icons and their row layouts, preview
 * images, a container layout and three seek bars. BwEditorBinding in this package supplies every
 * argument by casting slots of its mapped views array, and this class only assigns them. Because
 * many arguments share a type, their position in the call is the only thing that decides which
 * field each view reaches.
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

import com.mirorix.photoeditor.photolab.ui.customs.b_w_tool.BWBrushView;
import com.mirorix.photoeditor.photolab.ui.customs.b_w_tool.BWTouchImageView;

public abstract class BwEditorBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerAdView;
    @NonNull
    public final AbstractToolbarBinding containerToolbar;
    /**
     * BwEditorBinding passes bindings[4] here, the view it maps from R.id.drawingImageView.
     */
    @NonNull
    public final BWTouchImageView drawingImageView;
    @NonNull
    public final ImageView ivBW;
    @NonNull
    public final ImageView ivColorFilter;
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
    public final LinearLayout llBWEffect;
    @NonNull
    public final LinearLayout llColorFilter;
    @NonNull
    public final LinearLayout llHandTool;
    @NonNull
    public final LinearLayout llRemove;
    @NonNull
    public final LinearLayout llReplace;
    /**
     * BwEditorBinding fills this from slot 5, the view mapped from R.id.magnifyingView, cast to
     * BWBrushView.
     */
    @NonNull
    public final BWBrushView brushView;
    @NonNull
    public final ImageView offsetDemoView;
    @NonNull
    public final ImageView previewView;
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final SeekBar offsetSeekBar;
    @NonNull
    public final SeekBar opacitySeekBar;
    @NonNull
    public final SeekBar sizeSeekBar;

    /**
     * Arguments are positional. Several are accepted but never stored: the LinearLayout
     * blurView, llBottom, llControl and all five TextViews.
     */
    public BwEditorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout blurView, RelativeLayout containerAdView, AbstractToolbarBinding toolbar,
        BWTouchImageView drawingImageView, ImageView bwIcon, ImageView colorFilterIcon,
        ImageView fitIcon, ImageView handToolIcon, ImageView removeIcon, ImageView replaceIcon,
        ImageView resetIcon, ImageView undoIcon, LinearLayout bwEffectLayout,
        LinearLayout llBottom, LinearLayout colorFilterLayout, LinearLayout llControl,
        LinearLayout handToolLayout, LinearLayout removeLayout, LinearLayout replaceLayout,
        BWBrushView brushView, ImageView offsetDemoView, ImageView previewView,
        RelativeLayout containerLayout, SeekBar offsetSeekBar, SeekBar opacitySeekBar,
        SeekBar sizeSeekBar, TextView tvBwEffect, TextView tvColorFilter, TextView tvEffect4,
        TextView tvRemove, TextView tvReplace) {
      // Runs first so ViewDataBinding holds the root and local field count before any field is
      // assigned.
      super(_bindingComponent, _root, _localFieldCount);
      this.containerAdView = containerAdView;
      this.containerToolbar = toolbar;
      this.drawingImageView = drawingImageView;
      // Parameters use descriptive names such as bwIcon and fitIcon while the fields keep the iv
      // prefix; each icon parameter goes to one field in argument order.
      this.ivBW = bwIcon;
      this.ivColorFilter = colorFilterIcon;
      this.ivFit = fitIcon;
      this.ivHandTool = handToolIcon;
      this.ivRemove = removeIcon;
      this.ivReplace = replaceIcon;
      this.ivReset = resetIcon;
      this.ivUndo = undoIcon;
      // The layout arguments interleave stored and unused ones (bwEffectLayout, llBottom,
      // colorFilterLayout, llControl, handToolLayout); all are LinearLayout, so moving one by a
      // position still compiles but stores the wrong row.
      this.llBWEffect = bwEffectLayout;
      this.llColorFilter = colorFilterLayout;
      this.llHandTool = handToolLayout;
      this.llRemove = removeLayout;
      this.llReplace = replaceLayout;
      this.brushView = brushView;
      this.offsetDemoView = offsetDemoView;
      this.previewView = previewView;
      this.containerLayout = containerLayout;
      // The three bars arrive as offset, opacity, size; BwEditorBinding passes slots 15, 14 and
      // 13, which its id table assigns to sb_offset, sb_opacity and sb_size.
      this.offsetSeekBar = offsetSeekBar;
      this.opacitySeekBar = opacitySeekBar;
      this.sizeSeekBar = sizeSeekBar;
    }
}
