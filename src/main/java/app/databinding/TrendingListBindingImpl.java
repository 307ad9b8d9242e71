/*
 * Concrete binding that locates four RecyclerViews by id under a root LinearLayout and passes them
 * to FourRecyclerBaseBinding. The constructor maps views into a five-slot array and hands slots 4,
 * 1, 2 and 3 to the base class in that order. It then clears the root's tag, registers itself on
 * the root and marks itself dirty. The flag logic afterwards is that of a binding with nothing to
 * evaluate.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.R;

/**
 * Binding with four RecyclerViews and no includes or local fields, so executeBindings(),
 * hasPendingBindings() and invalidateAll() touch only its own flag.
 */
public class TrendingListBindingImpl extends FourRecyclerBaseBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 are read back by index in the private constructor. Changing a slot here
        // without changing the matching read moves a view into another field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_trending_fancy, 1);
        sViewsWithIds.put(R.id.rv_trending_hot_magazine, 2);
        sViewsWithIds.put(R.id.rv_trending_magic_neon, 3);
        sViewsWithIds.put(R.id.rv_trending_emoji, 4);
    }

    public TrendingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private TrendingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, not the slot numbers: bindings[4], the view with
        // R.id.rv_trending_emoji, goes first, then slots 1, 2 and 3.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // initialize views
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // This tag lets DataBindingUtil.getBinding(root) find this object from the root view.
        root.setTag(
            androidx.databinding.library.R.id.dataBinding,
            this);
        // Sets the flag to 1 and asks for a rebind; executeBindings then just clears it.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true from construction until the first executeBindings clears the flag, and again
     * after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any value is ignored and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were declared, so no observer can report a change.
        return false;
    }
}
