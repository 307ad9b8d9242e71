/*
 * Abstract ViewDataBinding parent for the effect item binding. It takes the two image views and
 * the selection border in the order EffectItemBinding passes them, and forwards the component,
 * root and field count to ViewDataBinding. Variables are accepted and ignored, and field changes
 * never trigger a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class EffectItemBindingBase extends ViewDataBinding {


    public EffectItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageView ivNone
            , ImageView ivThumbnailEffect
            , RelativeLayout rlSelectedBorder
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
