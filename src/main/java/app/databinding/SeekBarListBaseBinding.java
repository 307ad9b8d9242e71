/*
 * Declares the abstract binding base for a panel with a close image, a title, an opacity SeekBar,
 * a RecyclerView and three option rows (fairy, magic, reality), each with a divider. The
 * constructor copies its view parameters into final public fields that callers use directly.
 * setVariable reports every id as handled without storing it, and onFieldChange always returns
 * false, so the panel's state is set through these fields rather than through bound variables.
 */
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

public abstract class SeekBarListBaseBinding extends ViewDataBinding {

    /**
     * Each of the three dividers pairs with the row of the same suffix among the ll fields below.
     */
    @NonNull
    public final View dividerWingsFairy;

    @NonNull
    public final View dividerWingsMagic;

    @NonNull
    public final View dividerWingsReality;

    @NonNull
    public final ImageView ivCloseEffect;

    /**
     * Row containers for the three options; callers reach them through these fields, for example
     * to attach click handling.
     */
    @NonNull
    public final LinearLayout llWingsFairy;

    @NonNull
    public final LinearLayout llWingsMagic;

    @NonNull
    public final LinearLayout llWingsReality;

    @NonNull
    public final RecyclerView rvWingsEffect;

    /**
     * Exposed directly, so callers register their own change listener and read the progress
     * themselves.
     */
    @NonNull
    public final SeekBar seekBarOpacity;

    @NonNull
    public final TextView tvTitleWings;

    /**
     * The constructor takes eleven views after localFieldCount, and the argument order a subclass
     * passes must follow this list exactly because several parameters share a type.
     */
    public SeekBarListBaseBinding(Object bindingComponent, View root, int localFieldCount, View dividerWingsFairy, View dividerWingsMagic, View dividerWingsReality, ImageView ivCloseEffect, LinearLayout llWingsFairy, LinearLayout llWingsMagic, LinearLayout llWingsReality, RelativeLayout rlTop, RecyclerView rvWingsEffect, SeekBar seekBarOpacity, TextView tvTitleWings) {
        super(bindingComponent, root, localFieldCount);
        this.dividerWingsFairy = dividerWingsFairy;
        this.dividerWingsMagic = dividerWingsMagic;
        this.dividerWingsReality = dividerWingsReality;
        this.ivCloseEffect = ivCloseEffect;
        this.llWingsFairy = llWingsFairy;
        this.llWingsMagic = llWingsMagic;
        this.llWingsReality = llWingsReality;
        this.rvWingsEffect = rvWingsEffect;
        this.seekBarOpacity = seekBarOpacity;
        this.tvTitleWings = tvTitleWings;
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
