/*
 * Maps a 13-slot view tree for a list of four effect entries and hands the slots to
 * EffectsListBaseBinding grouped by view type. The constructor then clears the root's tag,
 * registers itself on the root and schedules a first pass; the remaining overrides only track one
 * dirty bit, since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mirorix.photoeditor.photolab.R;

public class EffectsListBinding extends EffectsListBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots go layout, icon, label for each effect, so effect k (1 to 4) uses slots 3k-2, 3k-1
        // and 3k; effect 3 uses 7, 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_effect_1, 1);
        sViewsWithIds.put(R.id.iv_effect_1, 2);
        sViewsWithIds.put(R.id.tv_effect_1, 3);
        sViewsWithIds.put(R.id.ll_effect_2, 4);
        sViewsWithIds.put(R.id.iv_effect_2, 5);
        sViewsWithIds.put(R.id.tv_effect_2, 6);
        sViewsWithIds.put(R.id.ll_effect_3, 7);
        sViewsWithIds.put(R.id.iv_effect_3, 8);
        sViewsWithIds.put(R.id.tv_effect_3, 9);
        sViewsWithIds.put(R.id.ll_effect_4, 10);
        sViewsWithIds.put(R.id.iv_effect_4, 11);
        sViewsWithIds.put(R.id.tv_effect_4, 12);
    }

    public EffectsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve id-bearing views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private EffectsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view under the dataBinding tag id so it can be found
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no local fields, bit 0 alone means everything is invalid.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores every variable id and reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
