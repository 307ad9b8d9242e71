/*
 * Abstract data-binding class that keeps final references to a layout's views: an ad container, a
 * nested toolbar binding, a set of erase icons with their containers and labels, several seek bars
 * with their layouts, and the enclosing relative layouts. It is abstract, so only a concrete
 * subclass can build it. That subclass must locate every view and pass them all, in order, to the
 * single constructor. The constructor forwards the binding component, root and local-field count
 * to ViewDataBinding and stores each view once. Nothing here reads, changes or listens to the
 * views.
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

public abstract class AbstractEffectMainBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerAdView;
    /**
     * This field holds a nested binding, not a view. Its dirty state and lifecycle owner are
     * separate from this binding's; EraseBinding forwards executeBindings(),
     * hasPendingBindings(), invalidateAll() and the owner to it.
     */
    @NonNull
    public final AbstractToolbarBinding toolbarEffect;
    @NonNull
    public final TextView insideCutLay;
    /**
     * This field and the nine ivErase fields after it are all ImageView and sit side by side in
     * the constructor's parameter list. A caller that passes them in the wrong order still
     * compiles and silently binds the wrong icon.
     */
    @NonNull
    public final ImageView ivEraseAuto;
    @NonNull
    public final ImageView ivEraseBrush;
    @NonNull
    public final ImageView ivEraseExtract;
    @NonNull
    public final ImageView ivEraseExtractBg;
    @NonNull
    public final ImageView ivEraseManual;
    @NonNull
    public final ImageView ivEraseMinimize;
    @NonNull
    public final ImageView ivEraseRedo;
    @NonNull
    public final ImageView ivEraseRestore;
    @NonNull
    public final ImageView ivEraseUndo;
    @NonNull
    public final ImageView ivEraseZoom;
    /**
     * The LinearLayout fields from here through llEraseZoom, plus offsetSeekbarLay, share one type
     * and differ only by constructor position, so they carry the same ordering risk as the image
     * fields.
     */
    @NonNull
    public final LinearLayout layLassoCut;
    @NonNull
    public final LinearLayout layOffsetSeek;
    @NonNull
    public final LinearLayout layThresholdSeek;
    @NonNull
    public final LinearLayout llEraseAuto;
    @NonNull
    public final LinearLayout llEraseBottom;
    @NonNull
    public final LinearLayout llEraseBrush;
    @NonNull
    public final LinearLayout llEraseExtract;
    @NonNull
    public final LinearLayout llEraseExtractBg;
    @NonNull
    public final LinearLayout llEraseManual;
    @NonNull
    public final LinearLayout llEraseMinimize;
    @NonNull
    public final LinearLayout llEraseRedo;
    @NonNull
    public final LinearLayout llEraseRestore;
    @NonNull
    public final LinearLayout llEraseTop;
    @NonNull
    public final LinearLayout llEraseUndo;
    @NonNull
    public final LinearLayout llEraseZoom;
    @NonNull
    public final RelativeLayout mainRel;
    @NonNull
    public final RelativeLayout mainRelParent;
    /**
     * The three offset seek bars are separate fields with numeric suffixes, bound strictly in the
     * order offsetSeekbar, offsetSeekbar1, offsetSeekbar2.
     */
    @NonNull
    public final SeekBar offsetSeekbar;
    @NonNull
    public final SeekBar offsetSeekbar1;
    @NonNull
    public final SeekBar offsetSeekbar2;
    @NonNull
    public final LinearLayout offsetSeekbarLay;
    @NonNull
    public final TextView outsideCutLay;
    @NonNull
    public final SeekBar radiusSeekbar;
    @NonNull
    public final RelativeLayout relSeekContainer;
    @NonNull
    public final ImageView tbgImg;
    @NonNull
    public final SeekBar thresholdSeekbar;
    /**
     * The TextView labels follow the same field order as the icons and containers. Nothing in this
     * class links a label to its icon, so any pairing comes from the layout or from callers.
     */
    @NonNull
    public final TextView tvEraseAuto;
    @NonNull
    public final TextView tvEraseBrush;
    @NonNull
    public final TextView tvEraseExtract;
    @NonNull
    public final TextView tvEraseExtractBg;
    @NonNull
    public final TextView tvEraseManual;
    @NonNull
    public final TextView tvEraseMinimize;
    @NonNull
    public final TextView tvEraseRedo;
    @NonNull
    public final TextView tvEraseRestore;
    @NonNull
    public final TextView tvEraseUndo;
    @NonNull
    public final TextView tvEraseZoom;

    /**
     * Arguments are matched by position, and each view argument is stored in the field of the same
     * name. _localFieldCount goes to ViewDataBinding, which sizes its table of observers for
     * observable local fields from it.
     */
    public AbstractEffectMainBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout containerAdView, AbstractToolbarBinding toolbarEffect, TextView insideCutLay, ImageView ivEraseAuto, ImageView ivEraseBrush, ImageView ivEraseExtract, ImageView ivEraseExtractBg, ImageView ivEraseManual, ImageView ivEraseMinimize, ImageView ivEraseRedo, ImageView ivEraseRestore, ImageView ivEraseUndo, ImageView ivEraseZoom, LinearLayout layLassoCut, LinearLayout layOffsetSeek, LinearLayout layThresholdSeek, LinearLayout llEraseAuto, LinearLayout llEraseBottom, LinearLayout llEraseBrush, LinearLayout llEraseExtract, LinearLayout llEraseExtractBg, LinearLayout llEraseManual, LinearLayout llEraseMinimize, LinearLayout llEraseRedo, LinearLayout llEraseRestore, LinearLayout llEraseTop, LinearLayout llEraseUndo, LinearLayout llEraseZoom, RelativeLayout mainRel, RelativeLayout mainRelParent, SeekBar offsetSeekbar, SeekBar offsetSeekbar1, SeekBar offsetSeekbar2, LinearLayout offsetSeekbarLay, TextView outsideCutLay, SeekBar radiusSeekbar, RelativeLayout relSeekContainer, RelativeLayout rlBottom, ImageView tbgImg, SeekBar thresholdSeekbar, TextView tvEraseAuto, TextView tvEraseBrush, TextView tvEraseExtract, TextView tvEraseExtractBg, TextView tvEraseManual, TextView tvEraseMinimize, TextView tvEraseRedo, TextView tvEraseRestore, TextView tvEraseUndo, TextView tvEraseZoom, TextView txtOffset, TextView txtOffset1, TextView txtOffset2, TextView txtRadius, TextView txtThreshold) {
        // Java requires the super call before any field is assigned, and ViewDataBinding keeps the
        // root and binding component it receives here.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field must be assigned exactly once in this constructor, or the class won't
        // compile. Adding a field therefore means adding both a parameter and an assignment here.
        this.containerAdView = containerAdView;
        this.toolbarEffect = toolbarEffect;
        this.insideCutLay = insideCutLay;
        this.ivEraseAuto = ivEraseAuto;
        this.ivEraseBrush = ivEraseBrush;
        this.ivEraseExtract = ivEraseExtract;
        this.ivEraseExtractBg = ivEraseExtractBg;
        this.ivEraseManual = ivEraseManual;
        this.ivEraseMinimize = ivEraseMinimize;
        this.ivEraseRedo = ivEraseRedo;
        this.ivEraseRestore = ivEraseRestore;
        this.ivEraseUndo = ivEraseUndo;
        this.ivEraseZoom = ivEraseZoom;
        this.layLassoCut = layLassoCut;
        this.layOffsetSeek = layOffsetSeek;
        this.layThresholdSeek = layThresholdSeek;
        this.llEraseAuto = llEraseAuto;
        this.llEraseBottom = llEraseBottom;
        this.llEraseBrush = llEraseBrush;
        this.llEraseExtract = llEraseExtract;
        this.llEraseExtractBg = llEraseExtractBg;
        this.llEraseManual = llEraseManual;
        this.llEraseMinimize = llEraseMinimize;
        this.llEraseRedo = llEraseRedo;
        this.llEraseRestore = llEraseRestore;
        this.llEraseTop = llEraseTop;
        this.llEraseUndo = llEraseUndo;
        this.llEraseZoom = llEraseZoom;
        this.mainRel = mainRel;
        this.mainRelParent = mainRelParent;
        this.offsetSeekbar = offsetSeekbar;
        this.offsetSeekbar1 = offsetSeekbar1;
        this.offsetSeekbar2 = offsetSeekbar2;
        this.offsetSeekbarLay = offsetSeekbarLay;
        this.outsideCutLay = outsideCutLay;
        this.radiusSeekbar = radiusSeekbar;
        this.relSeekContainer = relSeekContainer;
        this.tbgImg = tbgImg;
        this.thresholdSeekbar = thresholdSeekbar;
        this.tvEraseAuto = tvEraseAuto;
        this.tvEraseBrush = tvEraseBrush;
        this.tvEraseExtract = tvEraseExtract;
        this.tvEraseExtractBg = tvEraseExtractBg;
        this.tvEraseManual = tvEraseManual;
        this.tvEraseMinimize = tvEraseMinimize;
        this.tvEraseRedo = tvEraseRedo;
        this.tvEraseRestore = tvEraseRestore;
        this.tvEraseUndo = tvEraseUndo;
        this.tvEraseZoom = tvEraseZoom;
    }

}
