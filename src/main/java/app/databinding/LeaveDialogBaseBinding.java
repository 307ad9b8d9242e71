/*
 * Declares the abstract binding base that exposes a dialog's continue and leave TextViews as final
 * fields, each set once in the constructor. setVariable reports every id as handled without
 * storing anything, and onFieldChange always returns false, so no view in the dialog is driven by
 * data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LeaveDialogBaseBinding extends ViewDataBinding {

    /**
     * Callers use this field to attach click handling; it is never reassigned after construction.
     */
    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvLeave;

    /**
     * tvContinue holds tv_continue and tvLeave tv_leave; LeaveDialogBinding passes slots 2,
     * 4, 3, 1 in parameter order.
     */
    public LeaveDialogBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView tv_content, TextView tv_continue, TextView tv_leave, TextView tv_title) {
        super(bindingComponent, root, localFieldCount);
        this.tvContinue = tv_continue;
        this.tvLeave = tv_leave;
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
