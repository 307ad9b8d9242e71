/*
 * Supplies a bare binding base for the loading dialog layout: the constructor only forwards its
 * arguments to ViewDataBinding, and both overrides ignore their input.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with no bound views; it passes only the root and the field count.
 */
public abstract class LoadingDialogBaseBinding extends ViewDataBinding {

    public LoadingDialogBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false for every change, so field notifications never mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
