/*
 * Maps two view ids to slots, lets mapBindings fill a three-slot array and passes the list and
 * image to the base class, then tags the root with this binding. Its only state is the dirty flag:
 * invalidateAll sets it and schedules a pass, executeBindings clears it without touching any view,
 * and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.photoeditor.photolab.R;

/**
 * Binding for a layout with a photo list and an empty-state image. Its three slots are the root at
 * 0, the list at 1 and the image at 2.
 */
public class MyGalleryBinding extends MyGalleryBaseBinding {
    /**
     * Only ids listed here are captured by id; slot 0 is absent because the root container is
     * found by its layout tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_my_photo, 1);
        sViewsWithIds.put(R.id.iv_empty_photo, 2);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll() then replaces it with 1L, which
     * is 1 << 0 because no local fields are observed.
     */
    public long dirtyFlags = -1L;

    public MyGalleryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MyGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go image first from slot 2, then list from slot 1, the reverse of their slot
        // order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[1]
            );
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        relativeLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag and schedules the first pass; nothing in this class binds views directly.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
