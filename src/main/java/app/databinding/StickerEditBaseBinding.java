package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView;

/**
 * Base for the sticker editor. Five fields are included-layout bindings (bottom effect, toolbar,
 * sticker, opacity and text options); the rest are views.
 */
public abstract class StickerEditBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerAdView;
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
    public final RelativeLayout topLayout;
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
    public final ImageView backButton;
    @NonNull
    public final ImageView ivDone;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView moreButton;

    /**
     * Subclasses must pass arguments in this order, which differs from field order: the progress
     * bar and four buttons come before the five containers and the sticker view.
     */
    public StickerEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout container
        , EffectsListBaseBinding bottomEffect
        , AbstractToolbarBinding toolbarEffect
        , BackgroundOpacityBaseBinding stickerOptions
        , SeekBarListBaseBinding opacityOptions
        , StickerListBaseBinding textOptions
        , ProgressBar progressBar
        , ImageView ivBack
        , ImageView ivDone
        , ImageView ivDelete
        , ImageView ivMore
        , RelativeLayout rlContainerLeft
        , RelativeLayout rlContainerBottom
        , RelativeLayout rlContainerRight
        , RelativeLayout rlContainerCenter
        , RelativeLayout rlContainerTop
        , StickerView stickerView
    ) {
        // Every field is @NonNull, so a subclass layout must supply each view and include.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAdView = container;
        this.containerBottomEffect = bottomEffect;
        this.containerToolbar = toolbarEffect;
        this.containerWingsBackground = stickerOptions;
        this.containerWingsEffect = opacityOptions;
        this.containerWingsSticker = textOptions;
        this.topLayout = rlContainerLeft;
        this.rlContainerViewImage = rlContainerBottom;
        this.rlContainerWingsBackground = rlContainerRight;
        this.rlContainerWingsEffect = rlContainerCenter;
        this.rlContainerWingsSticker = rlContainerTop;
        this.stickerView = stickerView;
        this.progressBar = progressBar;
        this.backButton = ivBack;
        this.ivDone = ivDone;
        this.deleteButton = ivDelete;
        this.moreButton = ivMore;
    }

}
