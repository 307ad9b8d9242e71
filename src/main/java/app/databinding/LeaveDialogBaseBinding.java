package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LeaveDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * primaryText holds tv_continue and secondaryText tv_leave; LeaveDialogBinding passes slots 2,
     * 4, 3, 1 in parameter order.
     */
    public LeaveDialogBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView tv_content, TextView tv_continue, TextView tv_leave, TextView tv_title) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = tv_continue;
        this.secondaryText = tv_leave;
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
