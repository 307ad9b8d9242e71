/*
 * Binds a layout of a root LinearLayout holding a top RelativeLayout, a close ImageView, a
 * RecyclerView, three LinearLayout rows and three divider views, with no data variables.
 * mapBindings collects the nine ids into a ten-slot array. The private constructor casts each slot
 * and passes it to ListBaseBinding, tags the root with this binding, and calls invalidateAll to
 * request a first rebind. That rebind only clears mDirtyFlags.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.photoeditor.photolab.R;

public class DripBackgroundBinding extends ListBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Rows take slots 4, 6 and 8, and divider views take slots 5, 7 and 9.
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_close_drip_background, 2);
        sViewsWithIds.put(R.id.rv_drip_background, 3);
        sViewsWithIds.put(R.id.ll_background_circle, 4);
        sViewsWithIds.put(R.id.divider_background_circle, 5);
        sViewsWithIds.put(R.id.ll_background_colorful, 6);
        sViewsWithIds.put(R.id.divider_background_colorful, 7);
        sViewsWithIds.put(R.id.ll_background_graphic, 8);
        sViewsWithIds.put(R.id.divider_background_graphic, 9);
    }
    /**
     * Guarded by the instance lock: -1 until the constructor's invalidateAll sets it to 1, and 0
     * once executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public DripBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * Passes the dividers from slots 5, 7 and 9 first, then the close icon from slot 2, the rows
     * from 4, 6 and 8, the top layout from 1 and the list from 3.
     */
    private DripBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {

        // Size 10 covers slots 0 through 9 and must be greater than the highest slot used above.
        // Arguments are positional and must follow the base constructor's order. A cast that
        // disagrees with the inflated view type throws ClassCastException.
        super(
                bindingComponent,
                root,
                0,
                (View) bindings[5],
                (View) bindings[7],
                (View) bindings[9],
                (ImageView) bindings[2],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[8],
                (RelativeLayout) bindings[1],
                (RecyclerView) bindings[3]);

        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
