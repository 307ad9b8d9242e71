/*
 * Concrete binding for a layout whose views are found by id and handed to ColorOptionsBaseBinding;
 * it declares no variables and no binding expressions. A static table maps twelve view ids to
 * slots 1 to 12. The constructor fills a thirteen-slot array from the view tree, casts each slot
 * to its view type and passes it on, then tags the root and marks the binding dirty. With nothing
 * to evaluate, executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.R;

public class SpiralEffectBindingImpl extends ColorOptionsBaseBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the indexes read in the private constructor; slot 0 is left for
        // the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_close_effect, 2);
        sViewsWithIds.put(R.id.sb_frame_opacity, 3);
        sViewsWithIds.put(R.id.rv_effect, 4);
        sViewsWithIds.put(R.id.ll_spiral_fx, 5);
        sViewsWithIds.put(R.id.divider_spiral_fx, 6);
        sViewsWithIds.put(R.id.ll_spiral_m, 7);
        sViewsWithIds.put(R.id.divider_spiral_m, 8);
        sViewsWithIds.put(R.id.ll_spiral_neon, 9);
        sViewsWithIds.put(R.id.divider_spiral_neon, 10);
        sViewsWithIds.put(R.id.ll_spiral_shape, 11);
        sViewsWithIds.put(R.id.divider_spiral_shape, 12);
    }

    public SpiralEffectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and puts each view whose id is listed at its slot.
        // The length 13 is one more than the highest slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private SpiralEffectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observers are created. For example, R.id.rl_top was put at
        // slot 1, and bindings[1] is passed as the RelativeLayout argument.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.SeekBar) bindings[3]
            );
        // initialize views
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding(root) return it
        // later.
        root.setTag(
            androidx.databinding.library.R.id.dataBinding,
            this);
        // Leaves the flag nonzero, so hasPendingBindings reports work until the first
        // executeBindings runs.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Locking on this stops a flag write from invalidateAll on another thread from
        // interleaving with this clear.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * There are no included bindings to ask, so the answer rests on the flag alone.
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

    /**
     * The field starts with all bits set (-1), which already counts as pending. Here it is reset
     * to the single bit 1, and requestRebind schedules a pass that ends in executeBindings.
     */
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
        // No variables are declared, so the value is ignored and true is returned for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is ever registered, so there is never a change to
        // handle.
        return false;
    }
}
