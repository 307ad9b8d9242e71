/*
 * Declares the abstract binding base for a layout with one LinearLayout container. The constructor
 * forwards only the component, root view and observed-field count to ViewDataBinding. setVariable
 * answers true for any id without storing it, and onFieldChange reports no change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AdsContainerBaseBinding extends ViewDataBinding {

    public AdsContainerBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout ll_container_ads) {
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
