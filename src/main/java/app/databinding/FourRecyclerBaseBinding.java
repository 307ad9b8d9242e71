package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FourRecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recycleSticker;
    @NonNull
    public final RecyclerView recycleColor;
    @NonNull
    public final RecyclerView recycleFont;
    @NonNull
    public final RecyclerView recycleText;

    /**
     * Parameter order is color, sticker, text, font, unlike the field order. Subclasses must pass
     * the recycler views in this order or the fields swap.
     */
    public FourRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recycleColor
        , RecyclerView recycleSticker
        , RecyclerView recycleText
        , RecyclerView recycleFont
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleSticker = recycleSticker;
        this.recycleColor = recycleColor;
        this.recycleFont = recycleFont;
        this.recycleText = recycleText;
    }

}
