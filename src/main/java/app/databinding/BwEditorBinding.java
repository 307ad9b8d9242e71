/*
 * Maps a layout's view tree into a 33-slot array, hands the slots to BwEditorBwBaseBinding's
 * constructor by position, and manages one included toolbar binding. The static tables tell
 * mapBindings which slot each id-bearing view and the included layout fill; the constructor then
 * casts each slot, links the toolbar as a contained binding, tags the root and schedules a first
 * pass. Dirty state lives in mDirtyFlags under this object's lock, and invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to the toolbar so the two
 * bindings move together. No variable or observed field feeds any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.mirorix.photoeditor.photolab.R;

public class BwEditorBinding extends BwEditorBaseBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Size 33 matches the slot count passed to mapBindings; the view in slot 1 contains the
        // include of layout_toolbar_effect, whose binding is placed in slot 2 and becomes
        // containerToolbar.
        sIncludes = new IncludedLayouts(33);
        sIncludes.setIncludes(1
            , new String[] {"layout_toolbar_effect"}
            , new int[] {2}
            , new int[] {R.layout.layout_toolbar_effect});
        // Each entry maps a view id to its slot; for example R.id.sb_size goes to slot 13, which
        // the constructor passes as the last SeekBar argument, so it lands in sizeSeekBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_container_view_image, 3);
        sViewsWithIds.put(R.id.drawingImageView, 4);
        sViewsWithIds.put(R.id.magnifyingView, 5);
        sViewsWithIds.put(R.id.blur_view, 6);
        sViewsWithIds.put(R.id.preview, 7);
        sViewsWithIds.put(R.id.offsetDemo, 8);
        sViewsWithIds.put(R.id.iv_undo, 9);
        sViewsWithIds.put(R.id.iv_fit, 10);
        sViewsWithIds.put(R.id.iv_reset, 11);
        sViewsWithIds.put(R.id.ll_control, 12);
        sViewsWithIds.put(R.id.sb_size, 13);
        sViewsWithIds.put(R.id.sb_opacity, 14);
        sViewsWithIds.put(R.id.sb_offset, 15);
        sViewsWithIds.put(R.id.ll_bottom, 16);
        sViewsWithIds.put(R.id.ll_replace, 17);
        sViewsWithIds.put(R.id.iv_replace, 18);
        sViewsWithIds.put(R.id.tv_replace, 19);
        sViewsWithIds.put(R.id.ll_remove, 20);
        sViewsWithIds.put(R.id.iv_remove, 21);
        sViewsWithIds.put(R.id.tv_remove, 22);
        sViewsWithIds.put(R.id.ll_b_w_effect, 23);
        sViewsWithIds.put(R.id.iv_b_w, 24);
        sViewsWithIds.put(R.id.tv_b_w_fx, 25);
        sViewsWithIds.put(R.id.ll_color_filter, 26);
        sViewsWithIds.put(R.id.iv_color_filter, 27);
        sViewsWithIds.put(R.id.tv_color_filter, 28);
        sViewsWithIds.put(R.id.ll_hand_tool, 29);
        sViewsWithIds.put(R.id.iv_hand_tool, 30);
        sViewsWithIds.put(R.id.tv_effect_4, 31);
        sViewsWithIds.put(R.id.container_ad_view, 32);
    }

    public BwEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the 33 slots; a slot it leaves empty is null, and the
        // casts in the private constructor pass null through unchanged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private BwEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, so dirty bit 0 is reserved and invalidateAll uses bit 1.
        // Slot 6 (blur_view) is the first view argument, while the containerAdView field is filled
        // from slot 32.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[32]
            , (app.databinding.AbstractToolbarBinding) bindings[2]
            , (com.mirorix.photoeditor.photolab.ui.customs.b_w_tool.BWTouchImageView) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (com.mirorix.photoeditor.photolab.ui.customs.b_w_tool.BWBrushView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            );
        // link the included toolbar binding back to this binding
        if (this.containerToolbar != null) {
            // Attaches the toolbar binding to this one as its contained binding, so the forwarding
            // done in invalidateAll, hasPendingBindings and executeBindings acts on a linked
            // child.
            setContainedBinding(this.containerToolbar);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Lets the binding be looked up from the root view under the dataBinding tag id; done
        // after the tags on the views in slots 0 and 1 are cleared.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // mDirtyFlags starts with every bit set from its initializer, which Java runs right after
        // the super constructor returns; this call replaces it with 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the invalidate-everything bit for a binding with one local field; the
                // toolbar is invalidated as well because its bindings are run from this binding's
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        containerToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first and the toolbar is asked outside it, so a
            // pending change in either binding makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (containerToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing in this layout is bound directly, so the only work after clearing the flags
            // is running the toolbar's pending bindings.
            mDirtyFlags = 0x0L;
        }
        executeBindingsOn(containerToolbar);
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included toolbar observes the same lifecycle as this binding.
        this.containerToolbar.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing for any variable id and reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no observed field change needs a rebind.
        return false;
    }
}
