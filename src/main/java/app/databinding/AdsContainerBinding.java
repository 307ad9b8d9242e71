/*
 * Binds a layout whose root is a RelativeLayout holding one mapped LinearLayout, and tracks
 * pending work in a single dirty-flag word. The constructor maps the views, tags the root with
 * this binding and calls invalidateAll, which sets the flag and requests a rebind. executeBindings
 * later clears the flag, and hasPendingBindings reports whether it is still set. No variable or
 * observed field feeds any view, so a binding pass only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mirorix.photoeditor.photolab.R;

public class AdsContainerBinding extends AdsContainerBaseBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        // Maps view ids to slots in the array that mapBindings fills; slot 0 is always the root,
        // so numbering starts at 1.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ll_container_ads, 1);
    }
    /**
     * Every bit is set until invalidateAll() in the constructor overwrites it with 1.
     */
    public long dirtyFlags = -1L;

    public AdsContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 2 covers slot 0 for the root RelativeLayout and slot 1 for the view found
        // under R.id.ll_container_ads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }

    private AdsContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can find it
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Taking the instance lock keeps this write from interleaving with the one in
            // invalidateAll or the read in hasPendingBindings.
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
            dirtyFlags = 1L;
        }
        // Asks the library to schedule a pass that ends in executeBindings; the flag was set
        // first, so the pass has something to clear.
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
