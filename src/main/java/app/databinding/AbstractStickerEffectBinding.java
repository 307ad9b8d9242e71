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
    public final RelativeLayout panelRoot;
    /**
     * This and the next four fields hold child bindings, not views. Their dirty state and
     * lifecycle owner are kept separately from this binding's own.
     */
    @NonNull
    public final EffectsListBaseBinding bottomEffectBinding;
    @NonNull
    public final BackgroundOpacityBaseBinding backgroundEffectBinding;
    @NonNull
    public final FrameEffectBaseBinding frameEffectBinding;
    @NonNull
    public final StickerListBaseBinding stickerEffectBinding;
    @NonNull
    public final AbstractToolbarBinding toolbarEffectBinding;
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
    public final RelativeLayout panelProgress;
    @NonNull
    public final RelativeLayout panelViewImage;
    @NonNull
    public final RelativeLayout panelOne;
    @NonNull
    public final RelativeLayout panelTwo;
    @NonNull
    public final RelativeLayout panelThree;
    @NonNull
    public final StickerView stickerView;

    /**
     * Arguments are matched by position. Four ImageViews and then five RelativeLayouts sit side by
     * side, so swapping two still compiles but binds a field to the wrong view.
     */
    public AbstractStickerEffectBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout panelRoot, EffectsListBaseBinding bottomEffectBinding, BackgroundOpacityBaseBinding backgroundEffectBinding, FrameEffectBaseBinding frameEffectBinding, StickerListBaseBinding stickerEffectBinding, AbstractToolbarBinding toolbarEffectBinding, ProgressBar progressBar, ImageView imageFace, ImageView imageSetBack, ImageView imageSetImage, ImageView imageSetFront, RelativeLayout panelProgress, RelativeLayout panelViewImage, RelativeLayout panelOne, RelativeLayout panelTwo, RelativeLayout panelThree, StickerView stickerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.panelRoot = panelRoot;
        this.bottomEffectBinding = bottomEffectBinding;
        this.backgroundEffectBinding = backgroundEffectBinding;
        this.frameEffectBinding = frameEffectBinding;
        this.stickerEffectBinding = stickerEffectBinding;
        this.toolbarEffectBinding = toolbarEffectBinding;
        this.progressBar = progressBar;
        this.imageFace = imageFace;
        this.imageSetBack = imageSetBack;
        this.imageSetImage = imageSetImage;
        this.imageSetFront = imageSetFront;
        this.panelProgress = panelProgress;
        this.panelViewImage = panelViewImage;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.stickerView = stickerView;
    }

}
