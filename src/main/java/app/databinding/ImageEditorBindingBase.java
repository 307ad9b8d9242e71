package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView;

/**
 * Abstract base for the image editor binding. Parameter names differ from field names, so argument
 * position decides what each field holds.
 */
public abstract class ImageEditorBindingBase extends ViewDataBinding {


    @NonNull
    public final AbstractToolbarBinding backgroundBinding;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final IconRecyclerBinding layerBinding;

    @NonNull
    public final FilterPanelBindingBase filterBinding;

    @NonNull
    public final RelativeLayout middleContainer;

    @NonNull
    public final RelativeLayout sideContainer;

    @NonNull
    public final EffectsListBaseBinding toolbarBinding;

    @NonNull
    public final RelativeLayout topContainer;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final RelativeLayout bottomContainer;

    @NonNull
    public final StickerView stickerView;

    @NonNull
    public final StickerListBaseBinding stickerBinding;

    public ImageEditorBindingBase(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout containerAdView
            , EffectsListBaseBinding filterPanel
            , FilterPanelBindingBase layerPanel
            , IconRecyclerBinding middlePanel
            , StickerListBaseBinding bottomEffectPanel
            , AbstractToolbarBinding rlBoardImage
            , ImageView ivFlipLeft
            , ImageView ivFlipRight
            , RelativeLayout llTop
            , RelativeLayout llMiddle
            , RelativeLayout llBottom
            , RelativeLayout llMiddleBottom
            , StickerView stickerView
    ) {
        super(bindingComponent, root, localFieldCount);
        // toolbarBinding takes the second argument, filterBinding the third and layerBinding the
        // fourth. stickerBinding takes the fifth and backgroundBinding the sixth.
        this.containerLayout = containerAdView;
        this.toolbarBinding = filterPanel;
        this.filterBinding = layerPanel;
        this.layerBinding = middlePanel;
        this.stickerBinding = bottomEffectPanel;
        this.backgroundBinding = rlBoardImage;
        this.leftImage = ivFlipLeft;
        this.rightImage = ivFlipRight;
        // topContainer, middleContainer, bottomContainer and sideContainer take the ninth to
        // twelfth arguments in that order.
        this.topContainer = llTop;
        this.middleContainer = llMiddle;
        this.bottomContainer = llBottom;
        this.sideContainer = llMiddleBottom;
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
