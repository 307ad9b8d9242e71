/*
 * Binds the wings effect panel. mapBindings fills twelve slots, and the private constructor passes
 * eleven views to SeekBarListBaseBinding in that class's parameter order: three dividers, the
 * close icon, three option rows, the top bar, the list, the opacity seek bar and the title. It
 * then clears the root's tag, stores this object as root's binding and calls invalidateAll.
 * executeBindings only resets dirtyFlags, because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mirorix.photoeditor.photolab.R;

public class WingsEffectBinding extends SeekBarListBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each ll_wings_* row is followed by its divider. That puts the rows at slots 6, 8 and 10
        // and the dividers at slots 7, 9 and 11.
        viewIdMap.put(R.id.rl_top, 1);
        viewIdMap.put(R.id.iv_close_effect, 2);
        viewIdMap.put(R.id.tv_name_effect, 3);
        viewIdMap.put(R.id.sb_frame_opacity, 4);
        viewIdMap.put(R.id.rv_wings_effect, 5);
        viewIdMap.put(R.id.ll_wings_fairy, 6);
        viewIdMap.put(R.id.divider_wings_fairy, 7);
        viewIdMap.put(R.id.ll_wings_magic, 8);
        viewIdMap.put(R.id.divider_wings_magic, 9);
        viewIdMap.put(R.id.ll_wings_reality, 10);
        viewIdMap.put(R.id.divider_wings_reality, 11);
    }

    public long dirtyFlags;

    public WingsEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 is the eleven mapped ids plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private WingsEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments are grouped by view class, not by slot. The dividers (7, 9, 11) come first as
        // plain View, then iv_close_effect (2), the rows (6, 8, 10), rl_top (1), rv_wings_effect
        // (5), sb_frame_opacity (4) and tv_name_effect (3).
        super(bindingComponent, root, 0
                , (View) bindings[7]
                , (View) bindings[9]
                , (View) bindings[11]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[10]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[5]
                , (SeekBar) bindings[4]
                , (TextView) bindings[3]
        );
        this.dirtyFlags = -1L;

        // Slot 0 must hold a LinearLayout for this cast to succeed. Its plain tag is cleared next.
        LinearLayout wingsConstraintLayout = (LinearLayout) bindings[0];
        wingsConstraintLayout.setTag(null);

        // Lets the library's lookup from the root view return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 means a rebind is pending until executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the constructor's -1 before invalidateAll replaces it,
            // counts as pending.
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flags. No view is set here.
            this.dirtyFlags = 0L;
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
