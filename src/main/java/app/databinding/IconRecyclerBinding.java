/*
 * Abstract data-binding class that keeps two views of a layout, an image view and a recycler view,
 * each set once by its only constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class IconRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCloseEffect;
    @NonNull
    public final RecyclerView rvEffect;

    /**
     * Parameter names differ from field names: imageIcon is stored as ivCloseEffect and
     * recyclerItems as rvEffect.
     */
    public IconRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageIcon, RelativeLayout layoutExtra, RecyclerView recyclerItems, TextView textExtra) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCloseEffect = imageIcon;
        this.rvEffect = recyclerItems;
    }

}
