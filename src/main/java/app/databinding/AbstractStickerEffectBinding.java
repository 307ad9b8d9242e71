/*
 * Abstract data-binding class that holds final references to a layout's parts: an ad container, a
 * progress bar, four image views, five rlContainer layouts, a sticker view, and five binding-typed
 * objects, one of them the toolbar. Its only constructor passes the binding component, root and
 * local-field count to ViewDataBinding and stores each argument in the field of the same name. A
 * concrete subclass must supply every one of them, and nothing here touches them afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView;

public abstract class AbstractStickerEffectBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerAdView;
    /**
     * The five binding-typed fields from here through containerToolbar are not views; their own
     * views are reached through them. This class does not pass pending bindings or a lifecycle
     * owner on to them.
     */
    @NonNull
    public final EffectsListBaseBinding containerBottomEffect;
    @NonNull
    public final BackgroundOpacityBaseBinding containerFrameBackground;
    @NonNull
    public final FrameEffectBaseBinding containerFrameEffect;
    @NonNull
    public final StickerListBaseBinding containerFrameSticker;
    @NonNull
    public final AbstractToolbarBinding containerToolbar;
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
    @NonNull
    public final RelativeLayout rlContainerFrameBackground;
    @NonNull
    public final RelativeLayout rlContainerFrameEffect;
    @NonNull
    public final RelativeLayout rlContainerFrameSticker;
    @NonNull
    public final RelativeLayout rlContainerProgress;
    @NonNull
    public final RelativeLayout rlContainerViewImage;
    /**
     * StickerView is the program's own view type; it is stored like any other view and gets no
     * setup here.
     */
    @NonNull
    public final StickerView stickerView;

    /**
     * Parameters map to fields by position. The four ImageView arguments, and the five
     * RelativeLayout arguments after them, share types, so swapped arguments still compile.
     */
    public AbstractStickerEffectBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout containerAdView, EffectsListBaseBinding containerBottomEffect, BackgroundOpacityBaseBinding containerFrameBackground, FrameEffectBaseBinding containerFrameEffect, StickerListBaseBinding containerFrameSticker, AbstractToolbarBinding containerToolbar, ProgressBar progressBar, ImageView ivFace, ImageView ivSetBack, ImageView ivSetFront, ImageView ivSetImage, RelativeLayout rlContainerFrameBackground, RelativeLayout rlContainerFrameEffect, RelativeLayout rlContainerFrameSticker, RelativeLayout rlContainerProgress, RelativeLayout rlContainerViewImage, StickerView stickerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAdView = containerAdView;
        this.containerBottomEffect = containerBottomEffect;
        this.containerFrameBackground = containerFrameBackground;
        this.containerFrameEffect = containerFrameEffect;
        this.containerFrameSticker = containerFrameSticker;
        this.containerToolbar = containerToolbar;
        this.progressBar = progressBar;
        this.ivFace = ivFace;
        this.ivSetBack = ivSetBack;
        this.ivSetFront = ivSetFront;
        this.ivSetImage = ivSetImage;
        this.rlContainerFrameBackground = rlContainerFrameBackground;
        this.rlContainerFrameEffect = rlContainerFrameEffect;
        this.rlContainerFrameSticker = rlContainerFrameSticker;
        this.rlContainerProgress = rlContainerProgress;
        this.rlContainerViewImage = rlContainerViewImage;
        this.stickerView = stickerView;
    }

}
