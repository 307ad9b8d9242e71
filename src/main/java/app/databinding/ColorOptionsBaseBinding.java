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
    public final View dividerFive;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final ImageView ivCloseFrameColor;
    @NonNull
    public final LinearLayout llBasic;
    @NonNull
    public final LinearLayout llCreative;
    @NonNull
    public final LinearLayout llFrameColor;
    @NonNull
    public final LinearLayout llFrames;
    @NonNull
    public final RecyclerView rvColors;
    @NonNull
    public final SeekBar sbControlOpacity;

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
        this.dividerFive = dividerFive;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.ivCloseFrameColor = ivCloseFrameColor;
        this.llBasic = llBasic;
        this.llCreative = llCreative;
        this.llFrames = llFrames;
        this.llFrameColor = llFrameColor;
        this.rvColors = rvColors;
        this.sbControlOpacity = sbControlOpacity;
    }

}
