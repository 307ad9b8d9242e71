/*
 * Turns an inflated erase screen layout into an AbstractEffectMainBinding with one included
 * toolbar. The public constructor runs mapBindings with a 57-slot include table and id table. The
 * private one passes slots 2 to 56 to the base as typed views, links the toolbar as a child,
 * clears the root and host tags, registers itself on the root and marks everything dirty. From
 * then on, invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each handle
 * this binding first and the toolbar second.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mirorix.photoeditor.photolab.R;

/**
 * Binding for the erase screen. It has one included toolbar and fifty-four id-mapped views, all
 * handed to AbstractEffectMainBinding.
 */
public class EraseBinding extends AbstractEffectMainBinding  {

    /**
     * Keyed by the slot of the view that hosts the include; mapBindings reads it each time a
     * binding is built.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots; an id missing from the inflated tree leaves its slot null.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 57 slots: root at 0, tagged view at 1, toolbar include at 2, and ids at 3 to 56. The
        // count must exceed the highest index used.
        sIncludes = new ViewDataBinding.IncludedLayouts(57);
        // The toolbar included under the view at slot 1 is placed in slot 2, which the constructor
        // casts to AbstractToolbarBinding.
        sIncludes.setIncludes(1, new String[] {"layout_toolbar_effect"},
                new int[] {2},
                new int[] {R.layout.layout_toolbar_effect});
        // Each id maps to a fixed slot, and the constructor reads slots by number. Renumbering
        // here without changing the casts below binds the wrong views or throws
        // ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 are the image area: main_rel_parent and main_rel reach the base as
        // RelativeLayouts, and tbg_img as an ImageView.
        sViewsWithIds.put(R.id.main_rel_parent, 3);
        sViewsWithIds.put(R.id.tbg_img, 4);
        sViewsWithIds.put(R.id.main_rel, 5);
        sViewsWithIds.put(R.id.rel_seek_container, 6);
        // Slots 7 to 11 form the offset and radius group: a LinearLayout, two TextViews and two
        // SeekBars.
        sViewsWithIds.put(R.id.lay_offset_seek, 7);
        sViewsWithIds.put(R.id.txt_offset, 8);
        sViewsWithIds.put(R.id.offset_seekbar, 9);
        sViewsWithIds.put(R.id.txt_radius, 10);
        sViewsWithIds.put(R.id.radius_seekbar, 11);
        // Slots 12 to 16 repeat that shape for the threshold group.
        sViewsWithIds.put(R.id.lay_threshold_seek, 12);
        sViewsWithIds.put(R.id.txt_offset1, 13);
        sViewsWithIds.put(R.id.offset_seekbar1, 14);
        sViewsWithIds.put(R.id.txt_threshold, 15);
        sViewsWithIds.put(R.id.threshold_seekbar, 16);
        // Slots 17 to 22 are the lasso group; outside_cut_lay and inside_cut_lay are passed as
        // TextViews, not layouts.
        sViewsWithIds.put(R.id.lay_lasso_cut, 17);
        sViewsWithIds.put(R.id.offset_seekbar_lay, 18);
        sViewsWithIds.put(R.id.txt_offset2, 19);
        sViewsWithIds.put(R.id.offset_seekbar2, 20);
        sViewsWithIds.put(R.id.outside_cut_lay, 21);
        sViewsWithIds.put(R.id.inside_cut_lay, 22);
        // rl_bottom at 23 is passed as a RelativeLayout.
        sViewsWithIds.put(R.id.rl_bottom, 23);
        // From slot 25, each tool is an ll, iv, tv triple. For example, ll_erase_auto at 25 is
        // passed as a LinearLayout, iv_erase_auto at 26 as the first ImageView argument, and
        // tv_erase_auto at 27 as a TextView.
        sViewsWithIds.put(R.id.ll_erase_top, 24);
        sViewsWithIds.put(R.id.ll_erase_auto, 25);
        sViewsWithIds.put(R.id.iv_erase_auto, 26);
        sViewsWithIds.put(R.id.tv_erase_auto, 27);
        sViewsWithIds.put(R.id.ll_erase_extract, 28);
        sViewsWithIds.put(R.id.iv_erase_extract, 29);
        sViewsWithIds.put(R.id.tv_erase_extract, 30);
        sViewsWithIds.put(R.id.ll_erase_manual, 31);
        sViewsWithIds.put(R.id.iv_erase_manual, 32);
        sViewsWithIds.put(R.id.tv_erase_manual, 33);
        sViewsWithIds.put(R.id.ll_erase_restore, 34);
        sViewsWithIds.put(R.id.iv_erase_restore, 35);
        sViewsWithIds.put(R.id.tv_erase_restore, 36);
        sViewsWithIds.put(R.id.ll_erase_zoom, 37);
        sViewsWithIds.put(R.id.iv_erase_zoom, 38);
        sViewsWithIds.put(R.id.tv_erase_zoom, 39);
        // ll_erase_bottom at 40 opens the second run of triples, slots 41 to 55.
        sViewsWithIds.put(R.id.ll_erase_bottom, 40);
        sViewsWithIds.put(R.id.ll_erase_undo, 41);
        sViewsWithIds.put(R.id.iv_erase_undo, 42);
        sViewsWithIds.put(R.id.tv_erase_undo, 43);
        sViewsWithIds.put(R.id.ll_erase_redo, 44);
        sViewsWithIds.put(R.id.iv_erase_redo, 45);
        sViewsWithIds.put(R.id.tv_erase_redo, 46);
        sViewsWithIds.put(R.id.ll_erase_minimize, 47);
        sViewsWithIds.put(R.id.iv_erase_minimize, 48);
        sViewsWithIds.put(R.id.tv_erase_minimize, 49);
        sViewsWithIds.put(R.id.ll_erase_brush, 50);
        sViewsWithIds.put(R.id.iv_erase_brush, 51);
        sViewsWithIds.put(R.id.tv_erase_brush, 52);
        sViewsWithIds.put(R.id.ll_erase_extract_bg, 53);
        sViewsWithIds.put(R.id.iv_erase_extract_bg, 54);
        sViewsWithIds.put(R.id.tv_erase_extract_bg, 55);
        // Slot 56 is the highest index and is passed first, as containerAdView.
        sViewsWithIds.put(R.id.container_ad_view, 56);
    }

    /**
     * Views are gathered from root once; the private constructor only reads the returned array.
     */
    public EraseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * Fifty-five slots, 2 through 56, are each passed to the base exactly once; slots 0 and 1 are
     * only tag-cleared.
     */
    private EraseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1. Arguments follow the base constructor's parameter order, not
        // slot order; for example, containerAdView takes slot 56 and toolbarEffect takes slot 2.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[56]
            , (app.databinding.AbstractToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.SeekBar) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.SeekBar) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            );
        // Links the included toolbar back to this binding only if mapBindings produced it.
        if (this.toolbarEffect != null) {
            // setContainedBinding routes the toolbar's rebind requests through this binding.
            setContainedBinding(this.toolbarEffect);
        }
        // initialize views
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        ((android.widget.RelativeLayout) bindings[1]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(
            androidx.databinding.library.R.id.dataBinding,
            this);
        // Called last, after the toolbar is linked, because invalidateAll() also calls
        // toolbarEffect.invalidateAll().
        invalidateAll();
    }
    /**
     * Only flags are reset here; no view of this screen is written.
     */
    @Override
    public void executeBindings() {
        // The same lock guards mDirtyFlags in hasPendingBindings and invalidateAll.
        synchronized(this) {
            // Only the own flag is cleared under the lock; the toolbar is handled after the lock
            // is released.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's own pass after this binding's flags are already zero.
        executeBindingsOn(toolbarEffect);
    }

    /**
     * This binding's own flag is checked first, under the lock, then the toolbar outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar alone is enough to make hasPendingBindings() return true.
        if (toolbarEffect.hasPendingBindings()) {
            return true;
        }
        // False only when both this binding and the toolbar are clean.
        return false;
    }

    @Override
    public void invalidateAll() {
        // The field is declared at the end of the class, yet its initializer runs before any
        // constructor body, so this write always comes after it.
        synchronized(this) {
            // 0x2 sets only bit 1, one above the single local field slot. It replaces the all-ones
            // start value.
            mDirtyFlags = 0x2L;
        }
        toolbarEffect.invalidateAll();
        // Schedules a later pass instead of binding at once.
        requestRebind();
    }

    /**
     * Forwarding lets the included toolbar's bindings follow the same lifecycle as this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner after the base class has taken it.
        toolbarEffect.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; any id and value, null included, gets true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change on the single local field never marks this binding dirty.
        return false;
    }
}
