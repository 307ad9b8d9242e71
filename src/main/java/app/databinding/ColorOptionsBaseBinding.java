package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a colour panel with an opacity seek bar, a colour list and three category rows
 * separated by dividers.
 */
public abstract class ColorOptionsBaseBinding extends ViewDataBinding {
    @NonNull
    public final View dividerSpiralFx;
    @NonNull
    public final View dividerSpiralM;
    @NonNull
    public final View dividerSpiralNeon;
    @NonNull
    public final View dividerSpiralShape;
    @NonNull
    public final ImageView ivCloseEffect;
    @NonNull
    public final LinearLayout llSpiralFx;
    @NonNull
    public final LinearLayout llSpiralM;
    @NonNull
    public final LinearLayout llSpiralShape;
    @NonNull
    public final LinearLayout llSpiralNeon;
    @NonNull
    public final RecyclerView recyclerEffects;
    @NonNull
    public final SeekBar seekBarNeon;

    /**
     * Subclasses must pass arguments in this order: dividers five, one, two, three, then the close
     * button, rows basic, creative, frames, then llFrameColor. Swapping two same-typed views
     * compiles but binds the wrong one.
     */
    public ColorOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerFive
        , View dividerOne
        , View dividerTwo
        , View dividerThree
        , ImageView ivCloseFrameColor
        , LinearLayout llBasic
        , LinearLayout llCreative
        , LinearLayout llFrames
        , LinearLayout llFrameColor
        , RelativeLayout rlTop
        , RecyclerView rvColors
        , SeekBar sbControlOpacity
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerSpiralFx = dividerFive;
        this.dividerSpiralM = dividerOne;
        this.dividerSpiralNeon = dividerTwo;
        this.dividerSpiralShape = dividerThree;
        this.ivCloseEffect = ivCloseFrameColor;
        this.llSpiralFx = llBasic;
        this.llSpiralM = llCreative;
        this.llSpiralNeon = llFrames;
        this.llSpiralShape = llFrameColor;
        this.recyclerEffects = rvColors;
        this.seekBarNeon = sbControlOpacity;
    }

}
