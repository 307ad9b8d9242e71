/*
 * Builds the confirm dialog binding: the public constructor gathers the root's views into a
 * five-slot array, and the private one passes them to the base by slot. The binding has no
 * variables and no observed fields, so its only state is dirtyFlags, which invalidateAll sets and
 * executeBindings clears under a lock on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mirorix.photoeditor.photolab.R;

/**
 * Binds the confirm dialog layout: slot 0 is the root RelativeLayout and slots 1 to 4 hold the
 * title, content, cancel and yes texts.
 */
public class BlurConfirmDialogBinding extends BlurConfirmDialogBaseBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        // Slot 0 is the root, so ids start at 1; for example, tv_cancel at 3 becomes tvCancel.
        viewIndexMap.put(R.id.tv_title, 1);
        viewIndexMap.put(R.id.tv_content, 2);
        viewIndexMap.put(R.id.tv_cancel, 3);
        viewIndexMap.put(R.id.tv_yes, 4);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll() call then replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public BlurConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private BlurConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go by slot, so the argument order follows the superclass parameters, not the map
        // order.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1],
                (TextView) bindings[4]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets a later lookup on the same root return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; no view is written.
            dirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With zero local fields, the invalidate-all bit is bit 0, so 1L << 0 = 1.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; any id or value gets true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
