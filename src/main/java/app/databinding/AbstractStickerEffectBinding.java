package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView;

/**
 * Base binding for a sticker effect screen. Five fields are nested bindings and the rest are views
 * placed around the StickerView.
 */
public abstract class AbstractStickerEffectBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerAdView;
    /**
     * This and the next four fields hold child bindings, not views. Their dirty state and
     * lifecycle owner are kept separately from this binding's own.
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
    public final ImageView imageFace;
    @NonNull
    public final ImageView imageSetBack;
    @NonNull
    public final ImageView imageSetImage;
    @NonNull
    public final ImageView imageSetFront;
    @NonNull
    public final RelativeLayout rlContainerFrameBackground;
    @NonNull
    public final RelativeLayout rlContainerFrameEffect;
    @NonNull
    public final RelativeLayout rlContainerFrameSticker;
    @NonNull
    public final RelativeLayout panelTwo;
    @NonNull
    public final RelativeLayout rlContainerViewImage;
    @NonNull
    public final StickerView stickerView;

    /**
     * Arguments are matched by position. Four ImageViews and then five RelativeLayouts sit side by
     * side, so swapping two still compiles but binds a field to the wrong view.
     */
    public AbstractStickerEffectBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout panelRoot, EffectsListBaseBinding bottomEffectBinding, BackgroundOpacityBaseBinding backgroundEffectBinding, FrameEffectBaseBinding frameEffectBinding, StickerListBaseBinding stickerEffectBinding, AbstractToolbarBinding toolbarEffectBinding, ProgressBar progressBar, ImageView imageFace, ImageView imageSetBack, ImageView imageSetImage, ImageView imageSetFront, RelativeLayout panelProgress, RelativeLayout panelViewImage, RelativeLayout panelOne, RelativeLayout panelTwo, RelativeLayout panelThree, StickerView stickerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAdView = panelRoot;
        this.containerBottomEffect = bottomEffectBinding;
        this.containerFrameBackground = backgroundEffectBinding;
        this.containerFrameEffect = frameEffectBinding;
        this.containerFrameSticker = stickerEffectBinding;
        this.containerToolbar = toolbarEffectBinding;
        this.progressBar = progressBar;
        this.imageFace = imageFace;
        this.imageSetBack = imageSetBack;
        this.imageSetImage = imageSetImage;
        this.imageSetFront = imageSetFront;
        this.rlContainerFrameBackground = panelProgress;
        this.rlContainerFrameEffect = panelViewImage;
        this.rlContainerFrameSticker = panelOne;
        this.panelTwo = panelTwo;
        this.rlContainerViewImage = panelThree;
        this.stickerView = stickerView;
    }

}
