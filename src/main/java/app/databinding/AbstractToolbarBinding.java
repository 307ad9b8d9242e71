package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvTitle;


    /**
     * The order is back, button, title. Subclasses pass their views in this order, not in slot
     * order.
     */
    public AbstractToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
                                     , ImageView ivBackParam
                                     , TextView tvButtonParam
                                     , TextView tvTitleParam
                                    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBackParam;
        this.tvButton = tvButtonParam;
        this.tvTitle = tvTitleParam;
    }

}
