/*
 * Holds final, non-null references to a sticker editor screen. These are five included-layout
 * bindings, five RelativeLayout containers, an ad container, a sticker view, a progress bar and
 * four image views. A concrete binding inflates the layout, resolves each view and included
 * binding, and passes them in the constructor's parameter order. The constructor stores every
 * argument, and callers then reach the screen and its sub-panels through these fields. Nothing is
 * bound to data here, so dirty tracking and rebinding are left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView;

/**
 * Base for the wings editor. Five fields are included-layout bindings (bottom effect, toolbar,
 * wings background, wings effect and wings sticker); the rest are views.
 */
public abstract class StickerEditBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerAdView;
    /**
     * The included bindings are separate ViewDataBinding instances, and this base forwards nothing
     * to them. CropBinding shows the pattern of passing invalidation, execution and the lifecycle
     * owner on to an included toolbar.
     */
    @NonNull
    public final EffectsListBaseBinding containerBottomEffect;
    @NonNull
    public final AbstractToolbarBinding containerToolbar;
    @NonNull
    public final BackgroundOpacityBaseBinding containerWingsBackground;
    @NonNull
    public final SeekBarListBaseBinding containerWingsEffect;
    @NonNull
    public final StickerListBaseBinding containerWingsSticker;
    @NonNull
    public final RelativeLayout rlContainerProgress;
    @NonNull
    public final RelativeLayout rlContainerViewImage;
    @NonNull
    public final RelativeLayout rlContainerWingsBackground;
    @NonNull
    public final RelativeLayout rlContainerWingsEffect;
    @NonNull
    public final RelativeLayout rlContainerWingsSticker;
    @NonNull
    public final StickerView stickerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView ivFace;
    @NonNull
    public final ImageView ivSetBack;
    @NonNull
    public final ImageView ivSetFront;
    @NonNull
    public final ImageView ivSetImage;

    /**
     * Parameter order differs from field order: the progress bar and image views come before the
     * RelativeLayout containers, and stickerView comes last. Views of the same type, such as the
     * four image views or the five containers, can be swapped without a compile error.
     */
    public StickerEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout containerAdView
        , EffectsListBaseBinding containerBottomEffect
        , AbstractToolbarBinding containerToolbar
        , BackgroundOpacityBaseBinding containerWingsBackground
        , SeekBarListBaseBinding containerWingsEffect
        , StickerListBaseBinding containerWingsSticker
        , ProgressBar progressBar
        , ImageView ivFace
        , ImageView ivSetBack
        , ImageView ivSetFront
        , ImageView ivSetImage
        , RelativeLayout rlContainerProgress
        , RelativeLayout rlContainerViewImage
        , RelativeLayout rlContainerWingsBackground
        , RelativeLayout rlContainerWingsEffect
        , RelativeLayout rlContainerWingsSticker
        , StickerView stickerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAdView = containerAdView;
        this.containerBottomEffect = containerBottomEffect;
        this.containerToolbar = containerToolbar;
        this.containerWingsBackground = containerWingsBackground;
        this.containerWingsEffect = containerWingsEffect;
        this.containerWingsSticker = containerWingsSticker;
        this.rlContainerProgress = rlContainerProgress;
        this.rlContainerViewImage = rlContainerViewImage;
        this.rlContainerWingsBackground = rlContainerWingsBackground;
        this.rlContainerWingsEffect = rlContainerWingsEffect;
        this.rlContainerWingsSticker = rlContainerWingsSticker;
        this.stickerView = stickerView;
        this.progressBar = progressBar;
        this.ivFace = ivFace;
        this.ivSetBack = ivSetBack;
        this.ivSetFront = ivSetFront;
        this.ivSetImage = ivSetImage;
    }

}
