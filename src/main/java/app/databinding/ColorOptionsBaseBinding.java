/*
 * Holds final, non-null references to the views of a color-options panel: four spiral dividers,
 * four spiral rows, a close button, an effects list and a neon seek bar. A concrete binding looks
 * these views up and passes them to the constructor, which stores each one once. Calling code then
 * reads the fields directly. No binding logic is defined here, so pending work and rebinding are
 * left to the subclass.
 */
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
 * It is abstract, so an instance exists only through a concrete subclass that maps the layout's
 * views.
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
     * Subclasses must pass arguments in this order: dividers fx, m, neon, shape, then the close
     * button, rows fx, m, neon, then llSpiralShape. Swapping two same-typed views compiles but
     * binds the wrong one.
     */
    public ColorOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerSpiralFx
        , View dividerSpiralM
        , View dividerSpiralNeon
        , View dividerSpiralShape
        , ImageView ivCloseEffect
        , LinearLayout llSpiralFx
        , LinearLayout llSpiralM
        , LinearLayout llSpiralNeon
        , LinearLayout llSpiralShape
        , RelativeLayout rlTop
        , RecyclerView recyclerEffects
        , SeekBar seekBarNeon
    ) {
        // The component, root view and local field count pass to ViewDataBinding unchanged before
        // any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerSpiralFx = dividerSpiralFx;
        this.dividerSpiralM = dividerSpiralM;
        this.dividerSpiralNeon = dividerSpiralNeon;
        this.dividerSpiralShape = dividerSpiralShape;
        this.ivCloseEffect = ivCloseEffect;
        this.llSpiralFx = llSpiralFx;
        this.llSpiralM = llSpiralM;
        this.llSpiralNeon = llSpiralNeon;
        this.llSpiralShape = llSpiralShape;
        this.recyclerEffects = recyclerEffects;
        this.seekBarNeon = seekBarNeon;
    }

}
