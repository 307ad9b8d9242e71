package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Field names don't follow the layout ids: the bg opacity, blur original and sticker neon panels
 * and dividers become left, middle, right and One, Two, Three.
 */
public abstract class SeekBarListBaseBinding extends ViewDataBinding {

    @NonNull
    public final View dividerWingsFairy;

    @NonNull
    public final View dividerWingsMagic;

    @NonNull
    public final View dividerWingsReality;

    @NonNull
    public final ImageView ivCloseEffect;

    @NonNull
    public final LinearLayout llWingsFairy;

    @NonNull
    public final LinearLayout llWingsMagic;

    @NonNull
    public final LinearLayout llWingsReality;

    @NonNull
    public final RecyclerView rvWingsEffect;

    @NonNull
    public final SeekBar seekBarOpacity;

    @NonNull
    public final TextView tvTitleWings;

    /**
     * A subclass must pass views in exactly this parameter order; a swap puts the wrong view in a
     * field or fails the cast.
     */
    public SeekBarListBaseBinding(Object bindingComponent, View root, int localFieldCount, View divider_bg_opacity, View divider_blur_original, View divider_sticker_neon, ImageView iv_close_effect, LinearLayout ll_bg_opacity, LinearLayout ll_blur_original, LinearLayout ll_sticker_neon, RelativeLayout rl_top, RecyclerView rv_seekbar, SeekBar sb_progress, TextView tv_name_seekbar) {
        super(bindingComponent, root, localFieldCount);
        this.dividerWingsFairy = divider_bg_opacity;
        this.dividerWingsMagic = divider_blur_original;
        this.dividerWingsReality = divider_sticker_neon;
        this.ivCloseEffect = iv_close_effect;
        this.llWingsFairy = ll_bg_opacity;
        this.llWingsMagic = ll_blur_original;
        this.llWingsReality = ll_sticker_neon;
        this.rvWingsEffect = rv_seekbar;
        this.seekBarOpacity = sb_progress;
        this.tvTitleWings = tv_name_seekbar;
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
