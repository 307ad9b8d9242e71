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
    public final RelativeLayout container;
    @NonNull
    public final EffectsListBaseBinding bottomEffect;
    @NonNull
    public final AbstractToolbarBinding toolbarEffect;
    @NonNull
    public final BackgroundOpacityBaseBinding stickerOptions;
    @NonNull
    public final SeekBarListBaseBinding opacityOptions;
    @NonNull
    public final StickerListBaseBinding textOptions;
    @NonNull
    public final RelativeLayout rlContainerLeft;
    @NonNull
    public final RelativeLayout rlContainerBottom;
    @NonNull
    public final RelativeLayout rlContainerRight;
    @NonNull
    public final RelativeLayout rlContainerCenter;
    @NonNull
    public final RelativeLayout rlContainerTop;
    @NonNull
    public final StickerView stickerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivDone;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivMore;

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
        this.container = container;
        this.bottomEffect = bottomEffect;
        this.toolbarEffect = toolbarEffect;
        this.stickerOptions = stickerOptions;
        this.opacityOptions = opacityOptions;
        this.textOptions = textOptions;
        this.rlContainerLeft = rlContainerLeft;
        this.rlContainerBottom = rlContainerBottom;
        this.rlContainerRight = rlContainerRight;
        this.rlContainerCenter = rlContainerCenter;
        this.rlContainerTop = rlContainerTop;
        this.stickerView = stickerView;
        this.progressBar = progressBar;
        this.ivBack = ivBack;
        this.ivDone = ivDone;
        this.ivDelete = ivDelete;
        this.ivMore = ivMore;
    }

}
