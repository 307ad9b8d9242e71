/*
 * Binds a layout whose only tracked view is the root, so its whole state is one dirty flag.
 * Construction maps one slot, clears its tag, registers itself on the root and calls
 * invalidateAll, which sets the flag and schedules a pass. executeBindings then clears the flag
 * without touching any view, and hasPendingBindings reports whether that has happened yet.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

/**
 * Binding for a layout with only a root view and no variables.
 */
public class LoadingDialogBinding extends LoadingDialogBaseBinding {

    public long dirtyFlags;

    public LoadingDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no ids or includes, so the array has a single slot, the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LoadingDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero local fields, so no observable bit positions are reserved and bit 0 is left for
        // invalidateAll.
        super(bindingComponent, root, 0
        );
        // All bits set until the invalidateAll() call below narrows it to 1.
        this.dirtyFlags = -1L;

        // The root at slot 0 is found by tag, which is cleared once read.
        LinearLayout containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);

        // R here is the data binding library's R class, imported above, not the app's.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding ever sets.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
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
