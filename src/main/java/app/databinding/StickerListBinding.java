/*
 * Binds a LinearLayout-rooted sticker panel with a top bar, a close image, a RecyclerView and
 * three category rows, each followed by a divider. The constructor maps nine ids into slots,
 * passes them to its superclass, tags the root and calls invalidateAll. A one-word dirty flag
 * records pending work: invalidateAll sets it to 1 and requests a rebind, and executeBindings
 * resets it to 0. hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.photoeditor.photolab.R;

public class StickerListBinding extends StickerListBaseBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        // Each category row sits one slot before its divider: aethic at 4 and 5, crown at 6 and 7,
        // neon at 8 and 9.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.rl_top, 1);
        viewIndexMap.put(R.id.iv_close_sticker, 2);
        viewIndexMap.put(R.id.rv_sticker, 3);
        viewIndexMap.put(R.id.ll_sticker_aethic, 4);
        viewIndexMap.put(R.id.divider_sticker_aethic, 5);
        viewIndexMap.put(R.id.ll_sticker_crown, 6);
        viewIndexMap.put(R.id.divider_sticker_crown, 7);
        viewIndexMap.put(R.id.ll_sticker_neon, 8);
        viewIndexMap.put(R.id.divider_sticker_neon, 9);
    }
    /**
     * Every bit is set until invalidateAll() in the constructor overwrites it with 1.
     */
    public long dirtyFlags = -1L;

    public StickerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root at 0 plus the nine mapped ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIndexMap));
    }

    private StickerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 5, 7, 9, 2, 4, 6, 8, 1, 3: the three dividers, the
        // close image, the three rows, rl_top and the RecyclerView, matching the superclass
        // parameter list.
        super(bindingComponent, root, 0, (View) bindings[5], (View) bindings[7], (View) bindings[9],
                (ImageView) bindings[2], (LinearLayout) bindings[4], (LinearLayout) bindings[6],
                (LinearLayout) bindings[8], (RelativeLayout) bindings[1], (RecyclerView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag from -1 to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because no view here takes a bound value.
            dirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                // True from construction until the first scheduled pass runs executeBindings.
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
        // Scheduling happens after the lock is released.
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
