/*
 * Builds the delete-photo dialog binding from an inflated root. mapBindings fills five slots from
 * viewIndexMap, and the private constructor casts them to text views in the base's parameter
 * order. The only state is dirtyFlags: the constructor's invalidateAll marks it and schedules a
 * pass, and executeBindings clears it under a lock on this.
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
 * Root RelativeLayout at slot 0; title, detail, later and yes at 1 to 4, so five slots.
 */
public class DeletePhotoDialogBinding extends DeletePhotoDialogBaseBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.tv_title, 1);
        // tv_detail sits at slot 2 but is the base's first argument; only later (slot 3) and yes
        // (slot 4) are kept as fields.
        viewIndexMap.put(R.id.tv_detail, 2);
        viewIndexMap.put(R.id.tv_later, 3);
        viewIndexMap.put(R.id.tv_yes, 4);
    }
    /**
     * Every bit is set until invalidateAll() in the constructor overwrites it with 1.
     */
    public long dirtyFlags = -1L;

    public DeletePhotoDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private DeletePhotoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass reads detail, later, title, yes, hence slots 2, 3, 1, 4.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1],
                (TextView) bindings[4]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Ties this binding to its root so it can be found again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        // The flag is nonzero from construction until the first executeBindings, and again after
        // each invalidateAll.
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
            // With no local fields, the invalidate-all bit is 1L << 0 = 1.
            dirtyFlags = 1L;
        }
        requestRebind();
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
