/*
 * Gives the editor screen's binding typed access to its parts. These are five nested bindings
 * (toolbar, layer list, filter panel, bottom effect list, sticker list), five RelativeLayout
 * containers, two ImageViews and a StickerView. The constructor forwards the component, root and
 * field count to ViewDataBinding, then stores each argument in the final field of the same name.
 * The overrides accept any variable and ignore field changes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView;

/**
 * Abstract base for the pix lab editor binding. Parameter names differ from field names, so argument
 * position decides what each field holds.
 */
public abstract class ImageEditorBindingBase extends ViewDataBinding {


    @NonNull
    public final AbstractToolbarBinding containerToolbar;

    @NonNull
    public final RelativeLayout containerAdView;

    @NonNull
    public final IconRecyclerBinding layerBinding;

    /**
     * Typed as FilterPanelBindingBase, so that class's ivCloseFilter and rvFilter are the filter
     * panel views reachable through this field.
     */
    @NonNull
    public final FilterPanelBindingBase filterBinding;

    @NonNull
    public final RelativeLayout middleContainer;

    @NonNull
    public final RelativeLayout rlContainerViewImage;

    @NonNull
    public final EffectsListBaseBinding containerBottomEffect;

    @NonNull
    public final RelativeLayout topContainer;

    @NonNull
    public final ImageView ivSetFrame;

    @NonNull
    public final ImageView ivSetImage;

    @NonNull
    public final RelativeLayout bottomContainer;

    @NonNull
    public final StickerView stickerView;

    /**
     * StickerEditorBindingBase uses the same StickerListBaseBinding type for its
     * containerNeonSticker field.
     */
    @NonNull
    public final StickerListBaseBinding stickerBinding;

    /**
     * The five RelativeLayout parameters sit in two runs, first and then ninth to twelfth. Because
     * they share a type, a caller that swaps them still compiles but stores the wrong container.
     */
    public ImageEditorBindingBase(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout containerAdView
            , EffectsListBaseBinding containerBottomEffect
            , FilterPanelBindingBase filterBinding
            , IconRecyclerBinding layerBinding
            , StickerListBaseBinding stickerBinding
            , AbstractToolbarBinding containerToolbar
            , ImageView ivSetFrame
            , ImageView ivSetImage
            , RelativeLayout topContainer
            , RelativeLayout middleContainer
            , RelativeLayout bottomContainer
            , RelativeLayout rlContainerViewImage
            , StickerView stickerView
    ) {
        // Java requires this call before any field is assigned. Each final field is then set
        // exactly once below.
        super(bindingComponent, root, localFieldCount);
        // containerBottomEffect takes the second argument, filterBinding the third and layerBinding the
        // fourth. stickerBinding takes the fifth and containerToolbar the sixth.
        this.containerAdView = containerAdView;
        this.containerBottomEffect = containerBottomEffect;
        this.filterBinding = filterBinding;
        this.layerBinding = layerBinding;
        this.stickerBinding = stickerBinding;
        this.containerToolbar = containerToolbar;
        // ivSetFrame and ivSetImage are the seventh and eighth arguments.
        this.ivSetFrame = ivSetFrame;
        this.ivSetImage = ivSetImage;
        // topContainer, middleContainer, bottomContainer and rlContainerViewImage take the ninth to
        // twelfth arguments in that order.
        this.topContainer = topContainer;
        this.middleContainer = middleContainer;
        this.bottomContainer = bottomContainer;
        this.rlContainerViewImage = rlContainerViewImage;
        // stickerView is the thirteenth and last argument.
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
