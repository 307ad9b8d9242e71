/*
 * Binds a layout of a root LinearLayout, a top RelativeLayout, a close ImageView and a SeekBar,
 * and it has no data variables. The public constructor has ViewDataBinding.mapBindings collect the
 * views by id into a four-slot array. The private constructor hands those views to the base and
 * registers the binding on the root. Its closing invalidateAll then marks the binding dirty and
 * requests a rebind, which only clears mDirtyFlags because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.R;

public class BackgroundOpacityBinding extends BackgroundOpacityBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the array that mapBindings fills, with slot 0 left for
        // the root.
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_close_background, 2);
        sViewsWithIds.put(R.id.sb_background_opacity, 3);
    }

    /**
     * Starts at -1, with all bits set, and counts as pending until executeBindings sets it to 0;
     * it is read and written only under the instance lock.
     */
    public long mDirtyFlags = -1L;

    public BackgroundOpacityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BackgroundOpacityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {

        // Four slots: the root plus the three ids above.
        // Slot 1 is passed as topLayout, which the base accepts but does not keep.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (RelativeLayout) bindings[1],
                (SeekBar) bindings[3]);

        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the data binding library return this binding for
        // the view instead of building another.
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

    /**
     * Returns true for every variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
