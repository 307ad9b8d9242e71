/*
 * Declares the abstract binding base for a sticker picker panel with a close image, a RecyclerView
 * and three category rows (aethic, crown, neon), each with a divider. The constructor assigns its
 * view parameters to final public fields. setVariable reports any id as handled without storing
 * it, and onFieldChange always reports no change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StickerListBaseBinding extends ViewDataBinding {

    /**
     * The three dividers are plain Views, so any view type in the layout satisfies these fields.
     */
    @NonNull
    public final View dividerStickerAethic;

    @NonNull
    public final View dividerStickerCrown;

    @NonNull
    public final View dividerStickerNeon;

    @NonNull
    public final ImageView ivCloseSticker;

    /**
     * One LinearLayout per category row, matched by suffix to the divider fields above.
     */
    @NonNull
    public final LinearLayout llStickerAethic;

    @NonNull
    public final LinearLayout llStickerCrown;

    @NonNull
    public final LinearLayout llStickerNeon;

    @NonNull
    public final RecyclerView rvSticker;

    /**
     * Three View parameters lead the list and three LinearLayout parameters follow, so swapped
     * arguments of the same type still compile; StickerListBinding must keep this order.
     */
    public StickerListBaseBinding(Object bindingComponent, View root, int localFieldCount, View divider_sticker_aethic, View divider_sticker_crown, View divider_sticker_neon, ImageView iv_close_sticker, LinearLayout ll_sticker_aethic, LinearLayout ll_sticker_crown, LinearLayout ll_sticker_neon, RelativeLayout rl_top, RecyclerView rv_sticker) {
        super(bindingComponent, root, localFieldCount);
        this.dividerStickerAethic = divider_sticker_aethic;
        this.dividerStickerCrown = divider_sticker_crown;
        this.dividerStickerNeon = divider_sticker_neon;
        this.ivCloseSticker = iv_close_sticker;
        this.llStickerAethic = ll_sticker_aethic;
        this.llStickerCrown = ll_sticker_crown;
        this.llStickerNeon = ll_sticker_neon;
        this.rvSticker = rv_sticker;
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
