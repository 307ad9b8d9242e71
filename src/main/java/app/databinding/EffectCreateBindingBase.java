/*
 * Abstract ViewDataBinding parent for the effect-create binding. Its constructor forwards the
 * binding component, root view and observed-field count to ViewDataBinding. The two overrides
 * accept any variable and report that no field change needs a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class EffectCreateBindingBase extends ViewDataBinding {

    public EffectCreateBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageView ivEffectCreate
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
