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
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout middlePanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final RecyclerView effectList;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView nameText;

    /**
     * A subclass must pass views in exactly this parameter order; a swap puts the wrong view in a
     * field or fails the cast.
     */
    public SeekBarListBaseBinding(Object bindingComponent, View root, int localFieldCount, View divider_bg_opacity, View divider_blur_original, View divider_sticker_neon, ImageView iv_close_effect, LinearLayout ll_bg_opacity, LinearLayout ll_blur_original, LinearLayout ll_sticker_neon, RelativeLayout rl_top, RecyclerView rv_seekbar, SeekBar sb_progress, TextView tv_name_seekbar) {
        super(bindingComponent, root, localFieldCount);
        this.dividerOne = divider_bg_opacity;
        this.dividerTwo = divider_blur_original;
        this.dividerThree = divider_sticker_neon;
        this.closeButton = iv_close_effect;
        this.leftPanel = ll_bg_opacity;
        this.middlePanel = ll_blur_original;
        this.rightPanel = ll_sticker_neon;
        this.effectList = rv_seekbar;
        this.seekBar = sb_progress;
        this.nameText = tv_name_seekbar;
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
