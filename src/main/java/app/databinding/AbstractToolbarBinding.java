/*
 * Abstract data binding base for a toolbar layout that holds a back image, a button text and a
 * title text in public final fields. The constructor takes them in the order back, button, title.
 * Because the two TextView parameters share a type, a subclass that swaps them still compiles and
 * assigns the title view to tvButtonToolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBackToolbar;

    @NonNull
    public final TextView tvButtonToolbar;

    @NonNull
    public final TextView tvTitleToolbar;


    public AbstractToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
                                     , ImageView ivBackParam
                                     , TextView tvButtonParam
                                     , TextView tvTitleParam
                                    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackToolbar = ivBackParam;
        this.tvButtonToolbar = tvButtonParam;
        this.tvTitleToolbar = tvTitleParam;
    }

}
