package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FourRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvTrendingFancy;
    @NonNull
    public final RecyclerView rvTrendingEmoji;
    @NonNull
    public final RecyclerView rvTrendingMagicNeon;
    @NonNull
    public final RecyclerView rvTrendingHotMagazine;

    /**
     * Parameter order is emoji, fancy, hot magazine, magic neon, unlike the field order. Subclasses
     * must pass the recycler views in this order or the fields swap.
     */
    public FourRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvTrendingEmoji
        , RecyclerView rvTrendingFancy
        , RecyclerView rvTrendingHotMagazine
        , RecyclerView rvTrendingMagicNeon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTrendingFancy = rvTrendingFancy;
        this.rvTrendingEmoji = rvTrendingEmoji;
        this.rvTrendingMagicNeon = rvTrendingMagicNeon;
        this.rvTrendingHotMagazine = rvTrendingHotMagazine;
    }

}
