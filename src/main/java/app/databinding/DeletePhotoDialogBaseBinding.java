/*
 * Abstract base that keeps the later and yes views as final fields, filled once from the
 * constructor's positional arguments. It answers setVariable with true and onFieldChange with
 * false. DeletePhotoDialogBinding supplies the views by slot and overrides both methods with the
 * same answers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DeletePhotoDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvLater;

    @NonNull
    public final TextView tvYes;

    /**
     * Views arrive positionally as detail, later, title, yes; DeletePhotoDialogBinding supplies
     * slots 2, 3, 1, 4 in that order.
     */
    public DeletePhotoDialogBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView tv_detail, TextView tv_later, TextView tv_title, TextView tv_yes) {
        super(bindingComponent, root, localFieldCount);
        this.tvLater = tv_later;
        this.tvYes = tv_yes;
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
