/*
 * Binds a layout whose only mapped view is the root RelativeLayout and which declares no
 * variables. The constructor tags the root and calls invalidateAll(), which sets bit 0 and
 * requests a rebind; hasPendingBindings() reports that bit and executeBindings() clears it, with
 * nothing else to update.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class PremiumBinding extends PremiumBaseBinding {


    /**
     * Starts with every bit set until invalidateAll() runs in the constructor.
     */
    public long dirtyFlags = -1L;

    public PremiumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 1 covers only the root. With no includes and no id map, both are passed as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    // Takes the views mapped from the layout; index 0 is the root view.
    private PremiumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Local field count 0, so no observable fields are registered.
        super(bindingComponent, root, 0
                );
        ((RelativeLayout) bindings[0]).setTag(null);
        // R here is the library's R, imported in place of the app's, so R.id.dataBinding needs no
        // prefix.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as the writes, since a plain long write is not guaranteed
        // atomic across threads without it.
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
