/*
 * Binds a dialog layout with no variables and no mapped inner views. The constructor maps only the
 * root, tags it with this binding and invalidates, so mDirtyFlags goes from all ones to 1. The
 * next executeBindings() clears it to 0, after which hasPendingBindings() returns false.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

/**
 * Binding for a layout whose only mapped view is the root.
 */
public class ShowAdsDialogBinding extends ShowAdsDialogBaseBinding  {

    public ShowAdsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot for the root. No ID map is passed because no inner views are kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ShowAdsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so no observable fields are registered and onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // The imported R here is the data binding library's, so this is the same key the other
        // bindings name in full.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock because a plain long write is not guaranteed atomic across
            // threads without it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no views or variables to update.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
