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
 * Abstract base for the sticker editor binding. Parameter names differ from field names, so the
 * position in the argument list decides which view each field holds.
 */
public abstract class StickerEditorBindingBase extends ViewDataBinding {


    @NonNull
    public final AbstractToolbarBinding backgroundBinding;

    @NonNull
    public final ProgressBar cropProgressBar;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final RelativeLayout imageContainer;

    @NonNull
    public final BackgroundOpacityBaseBinding bottomBinding;

    @NonNull
    public final ColorOptionsBaseBinding neonBinding;

    @NonNull
    public final StickerListBaseBinding stickerBinding;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final RelativeLayout sideBar;

    @NonNull
    public final EffectsListBaseBinding toolbarBinding;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView faceImage;

    @NonNull
    public final ImageView frontImage;

    @NonNull
    public final ImageView setImage;

    @NonNull
    public final RelativeLayout progressContainer;

    @NonNull
    public final StickerView stickerView;

    public StickerEditorBindingBase(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout containerAdView
            , EffectsListBaseBinding rlTopEffect
            , BackgroundOpacityBaseBinding rlBottomBackground
            , ColorOptionsBaseBinding rlBottomColor
            , StickerListBaseBinding rlBottomSticker
            , AbstractToolbarBinding rlBoardImage
            , ProgressBar cropProgressBar
            , ImageView ivFace
            , ImageView ivSetBack
            , ImageView ivSetFront
            , ImageView ivSetImage
            , RelativeLayout llBottom
            , RelativeLayout llTop
            , RelativeLayout rlSide
            , RelativeLayout rlContainerProgress
            , RelativeLayout rlContainerViewImage
            , StickerView stickerView) {
        super(bindingComponent, root, localFieldCount);
        // For example, toolbarBinding takes the second argument and backgroundBinding the sixth.
        // bottomBar, topBar and sideBar take the twelfth to fourteenth, and imageContainer the
        // sixteenth.
        this.containerLayout = containerAdView;
        this.toolbarBinding = rlTopEffect;
        this.bottomBinding = rlBottomBackground;
        this.neonBinding = rlBottomColor;
        this.stickerBinding = rlBottomSticker;
        this.backgroundBinding = rlBoardImage;
        this.cropProgressBar = cropProgressBar;
        this.faceImage = ivFace;
        // backImage, frontImage and setImage take the ninth, tenth and eleventh arguments in that
        // order.
        this.backImage = ivSetBack;
        this.frontImage = ivSetFront;
        this.setImage = ivSetImage;
        this.bottomBar = llBottom;
        this.topBar = llTop;
        this.sideBar = rlSide;
        this.progressContainer = rlContainerProgress;
        this.imageContainer = rlContainerViewImage;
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
