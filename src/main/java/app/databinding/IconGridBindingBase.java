package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a layout with twelve icon views, ivIcon1 to ivIcon12, passed by position in
 * constructor order.
 */
public abstract class IconGridBindingBase extends ViewDataBinding {

    public IconGridBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageView ivIcon1
            , ImageView ivIcon2
            , ImageView ivIcon3
            , ImageView ivIcon4
            , ImageView ivIcon5
            , ImageView ivIcon6
            , ImageView ivIcon7
            , ImageView ivIcon8
            , ImageView ivIcon9
            , ImageView ivIcon10
            , ImageView ivIcon11
            , ImageView ivIcon12
    ) {
        super(bindingComponent, root, localFieldCount);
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
