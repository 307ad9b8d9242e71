/*
 * Turns an inflated blur tool layout into a BlurEditorBaseBinding. The public constructor runs
 * mapBindings with the include and id tables to get 30 slots. The private one casts each slot to
 * the base's typed parameters and registers the included toolbar as a child. From then on this
 * binding and the toolbar move together: invalidateAll marks both, hasPendingBindings asks both,
 * executeBindings clears its own flags and runs the toolbar, and setLifecycleOwner reaches both.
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
import androidx.lifecycle.LifecycleOwner;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.customs.blur_tool.BrushView;
import com.mirorix.photoeditor.photolab.ui.customs.blur_tool.TouchImageView;

/**
 * Binds the blur tool screen. The toolbar comes from an included layout and is held as a child
 * binding, not as a plain view.
 */
public class
BlurEditorBinding extends BlurEditorBaseBinding {

    /**
     * Indexed by the slot of the view that hosts the include; only mapBindings in the public
     * constructor reads it.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * A view whose id is absent from the inflated tree leaves its slot null, and the cast in the
     * private constructor passes that null on.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 30 slots, 0 through 29, shared by the include table and the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The view in slot 1 contains an include of layout_toolbar_effect, and that include's
        // binding lands in slot 2.
        sIncludes.setIncludes(
                1, new String[]{"layout_toolbar_effect"}, new int[]{2}, new int[]{R.layout.layout_toolbar_effect});
        sViewsWithIds = new SparseIntArray();
        // Ids begin at 3 because slots 0, 1 and 2 are the root, the include host and the toolbar
        // binding.
        sViewsWithIds.put(R.id.rl_container_view_image, 3);
        sViewsWithIds.put(R.id.drawingImageView, 4);
        sViewsWithIds.put(R.id.magnifyingView, 5);
        // For example, blur_view goes to slot 6, and slot 6 is the base's first view argument,
        // cast to LinearLayout.
        sViewsWithIds.put(R.id.blur_view, 6);
        sViewsWithIds.put(R.id.preview, 7);
        sViewsWithIds.put(R.id.offsetDemo, 8);
        sViewsWithIds.put(R.id.iv_undo, 9);
        sViewsWithIds.put(R.id.iv_fit, 10);
        sViewsWithIds.put(R.id.iv_reset, 11);
        sViewsWithIds.put(R.id.ll_control, 12);
        sViewsWithIds.put(R.id.sb_size, 13);
        sViewsWithIds.put(R.id.sb_blur, 14);
        sViewsWithIds.put(R.id.sb_offset, 15);
        sViewsWithIds.put(R.id.ll_bottom, 16);
        sViewsWithIds.put(R.id.ll_replace, 17);
        sViewsWithIds.put(R.id.iv_replace, 18);
        sViewsWithIds.put(R.id.tv_replace, 19);
        sViewsWithIds.put(R.id.ll_remove, 20);
        sViewsWithIds.put(R.id.iv_remove, 21);
        sViewsWithIds.put(R.id.tv_remove, 22);
        sViewsWithIds.put(R.id.ll_blur_effect, 23);
        sViewsWithIds.put(R.id.iv_blur, 24);
        sViewsWithIds.put(R.id.tv_blur, 25);
        sViewsWithIds.put(R.id.ll_hand_tool, 26);
        sViewsWithIds.put(R.id.iv_hand_tool, 27);
        sViewsWithIds.put(R.id.tv_hand_tool, 28);
        // The ad container takes the highest slot, 29, so the array size is 30.
        sViewsWithIds.put(R.id.container_ad_view, 29);
    }

    /**
     * All bits are set until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once; the private constructor only reads the returned array.
     */
    public BlurEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Every slot from 2 to 29 is passed to the base exactly once; slots 0 and 1 are only
     * tag-cleared below.
     */
    private BlurEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {

        // Passing sIncludes makes slot 2 hold a binding object rather than a view, which is why it
        // is cast to AbstractToolbarBinding.
        // Local field count 1 reserves field 0 for the included toolbar. Many neighbouring
        // parameters share a type (seven ImageViews, six LinearLayouts), so a reordered call still
        // compiles but wires the wrong views.
        super(
                bindingComponent,
                root,
                1,
                (LinearLayout) bindings[6],
                (RelativeLayout) bindings[29],
                (AbstractToolbarBinding) bindings[2],
                (TouchImageView) bindings[4],
                (ImageView) bindings[24],
                (ImageView) bindings[10],
                (ImageView) bindings[27],
                (ImageView) bindings[21],
                (ImageView) bindings[18],
                (ImageView) bindings[11],
                (ImageView) bindings[9],
                (LinearLayout) bindings[23],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[26],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[17],
                (BrushView) bindings[5],
                (ImageView) bindings[8],
                (ImageView) bindings[7],
                (RelativeLayout) bindings[3],
                (SeekBar) bindings[14],
                (SeekBar) bindings[15],
                (SeekBar) bindings[13],
                (TextView) bindings[25],
                (TextView) bindings[28],
                (TextView) bindings[22],
                (TextView) bindings[19]);

        // containerToolbar was filled from slot 2 by the super call; it is null only when
        // mapBindings found no toolbar include.
        if (containerToolbar != null) {
            // Link the included toolbar binding to this containing binding
            setContainedBinding(containerToolbar);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Stores this binding on the root so a later lookup there returns it instead of binding
        // again.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after setContainedBinding, so the toolbar is already linked when both are marked
        // dirty.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this also guards mDirtyFlags in executeBindings and hasPendingBindings.
        synchronized (this) {
            // Bit 0 belongs to the one local field, so "invalidate everything" uses the next bit:
            // 1L << 1 = 2L.
            mDirtyFlags = 2L;
        }

        // The child binding keeps its own dirty state and must be invalidated separately.
        containerToolbar.invalidateAll();
        // Schedules a later binding pass rather than calling executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flag is read under the lock; the toolbar is asked after the lock
        // is released.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this screen too.
        if (containerToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Reset first, so this binding counts as done before the toolbar's pass runs; no view
            // of its own is written.
            mDirtyFlags = 0L;
        }

        // Run the included toolbar binding's own bindings
        executeBindingsOn(containerToolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to the child so the included layout observes on the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);

        containerToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; any id and value, null included, gets true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported through the single local field never marks this binding dirty.
        return false;
    }
}
