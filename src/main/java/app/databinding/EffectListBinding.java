/*
 * Binds a LinearLayout-rooted layout with a top bar, a close image, a name text and a
 * RecyclerView, and hands those four views to its superclass. A single dirty-flag word records
 * pending work. invalidateAll sets the flag to 1 and requests a rebind, executeBindings resets it
 * to 0, and hasPendingBindings tests it under the same lock. No variables are stored, so rebinding
 * changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.photoeditor.photolab.R;

public class EffectListBinding extends IconRecyclerBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        // Ids map to slots 1 to 4; the root takes slot 0, which is why mapBindings below is sized
        // 5.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.rl_top, 1);
        viewIndexMap.put(R.id.iv_close_effect, 2);
        viewIndexMap.put(R.id.tv_name_effect, 3);
        viewIndexMap.put(R.id.rv_effect, 4);
    }
    /**
     * Every bit is set until invalidateAll() in the constructor overwrites it with 1.
     */
    public long dirtyFlags = -1L;

    public EffectListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree under root and places each view whose id is in
        // viewIndexMap into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private EffectListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 2, 1, 4, 3, so the superclass receives
        // iv_close_effect, rl_top, rv_effect, tv_name_effect; each cast must match the view type
        // in the layout or a ClassCastException is thrown here.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[1],
                (RecyclerView) bindings[4], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last so that hasPendingBindings returns true until the first scheduled pass.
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
        synchronized (this) {
            // The lock gives a consistent read even while another thread runs invalidateAll.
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
