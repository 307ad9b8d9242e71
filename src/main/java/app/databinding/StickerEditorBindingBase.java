/*
 * Gives the sticker editor's binding typed access to its parts. These are five nested bindings
 * (toolbar, three panel bindings, bottom effect list), a crop progress bar, four ImageViews, six
 * RelativeLayout containers and a StickerView. Several parameters are stored under different field
 * names, for example ivFace as faceImage and rlContainerProgress as progressContainer. The
 * toolbar, effect list and sticker list types are the same ones ImageEditorBindingBase uses. The
 * overrides accept any variable and report no field change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView;

/**
 * Abstract base for the neon editor binding. Parameter names differ from field names, so the
 * position in the argument list decides which view each field holds.
 */
public abstract class StickerEditorBindingBase extends ViewDataBinding {


    @NonNull
    public final AbstractToolbarBinding containerToolbar;

    /**
     * Seventh constructor argument.
     */
    @NonNull
    public final ProgressBar cropProgressBar;

    @NonNull
    public final RelativeLayout containerAdView;

    @NonNull
    public final RelativeLayout rlContainerViewImage;

    @NonNull
    public final BackgroundOpacityBaseBinding containerNeonBackground;

    @NonNull
    public final ColorOptionsBaseBinding containerNeonEffect;

    @NonNull
    public final StickerListBaseBinding containerNeonSticker;

    @NonNull
    public final RelativeLayout rlContainerNeonBackground;

    @NonNull
    public final RelativeLayout rlContainerNeonEffect;

    @NonNull
    public final RelativeLayout rlContainerNeonSticker;

    /**
     * Same EffectsListBaseBinding type as ImageEditorBindingBase.containerBottomEffect.
     */
    @NonNull
    public final EffectsListBaseBinding containerBottomEffect;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView faceImage;

    @NonNull
    public final ImageView frontImage;

    @NonNull
    public final ImageView setImage;

    /**
     * Set from the rlContainerProgress parameter.
     */
    @NonNull
    public final RelativeLayout progressContainer;

    /**
     * Seventeenth and last argument.
     */
    @NonNull
    public final StickerView stickerView;

    /**
     * Seventeen parameters. The ImageViews in positions 8 to 11 and the RelativeLayouts in
     * positions 12 to 16 share types, so the compiler cannot catch a subclass that passes them in
     * the wrong order.
     */
    public StickerEditorBindingBase(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout containerAdView
            , EffectsListBaseBinding containerBottomEffect
            , BackgroundOpacityBaseBinding containerNeonBackground
            , ColorOptionsBaseBinding containerNeonEffect
            , StickerListBaseBinding containerNeonSticker
            , AbstractToolbarBinding containerToolbar
            , ProgressBar cropProgressBar
            , ImageView ivFace
            , ImageView ivSetBack
            , ImageView ivSetFront
            , ImageView ivSetImage
            , RelativeLayout rlContainerNeonBackground
            , RelativeLayout rlContainerNeonEffect
            , RelativeLayout rlContainerNeonSticker
            , RelativeLayout rlContainerProgress
            , RelativeLayout rlContainerViewImage
            , StickerView stickerView) {
        super(bindingComponent, root, localFieldCount);
        // For example, containerBottomEffect takes the second argument and containerToolbar the
        // sixth; the three panel hosts take the twelfth to fourteenth, and rlContainerViewImage the
        // sixteenth.
        this.containerAdView = containerAdView;
        this.containerBottomEffect = containerBottomEffect;
        this.containerNeonBackground = containerNeonBackground;
        this.containerNeonEffect = containerNeonEffect;
        this.containerNeonSticker = containerNeonSticker;
        this.containerToolbar = containerToolbar;
        this.cropProgressBar = cropProgressBar;
        // ivFace is the eighth argument and is stored as faceImage.
        this.faceImage = ivFace;
        // The ninth argument, ivSetBack, becomes backImage.
        this.backImage = ivSetBack;
        // The tenth argument, ivSetFront, becomes frontImage.
        this.frontImage = ivSetFront;
        // The eleventh argument, ivSetImage, becomes setImage.
        this.setImage = ivSetImage;
        this.rlContainerNeonBackground = rlContainerNeonBackground;
        this.rlContainerNeonEffect = rlContainerNeonEffect;
        this.rlContainerNeonSticker = rlContainerNeonSticker;
        // The fifteenth argument is stored under the name progressContainer.
        this.progressContainer = rlContainerProgress;
        this.rlContainerViewImage = rlContainerViewImage;
        this.stickerView = stickerView;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
