/*
 * Builds the binding for a motion effect editor from a 16-slot array filled by mapBindings, then
 * hands the slots positionally to the base constructor. Slot 2 holds the included toolbar binding,
 * registered as contained so its rebinds ride on this one; slots 0 and 1 are layout containers
 * whose tags are cleared. Invalidation sets bit 1 and marks the toolbar dirty before one rebind is
 * requested, and executeBindings clears the flags, then runs the toolbar inside the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.customs.motion_tool.ImageViewTouch;

/**
 * Editor screen binding that owns one included layout, the effect toolbar. It forwards
 * invalidation, pending checks, execution and the lifecycle owner to it.
 */
public class MotionEffectBinding extends MotionEffectBaseBinding {

    /**
     * Sixteen slots cover indices 0 to 15, the highest being the ad container at 15.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(16);

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The view in slot 1 contains the include layout_toolbar_effect, whose binding goes into
        // slot 2. View ids then start at slot 3.
        includedLayouts.setIncludes(1, new String[]{"layout_toolbar_effect"}, new int[]{2}, new int[]{R.layout.layout_toolbar_effect});

        // Slot numbers must match the indices cast in the private constructor; for example slot 4
        // feeds imageTouchView and slot 7 feeds mainImage.
        viewIdMap.put(R.id.fl_container_view_image, 3);
        viewIdMap.put(R.id.imageViewCenter, 4);
        viewIdMap.put(R.id.imageBW, 5);
        viewIdMap.put(R.id.imageColor, 6);
        viewIdMap.put(R.id.mainImage, 7);
        viewIdMap.put(R.id.crop_progress_bar, 8);
        viewIdMap.put(R.id.ll_bottom, 9);
        viewIdMap.put(R.id.seekbar_density, 10);
        viewIdMap.put(R.id.seekbar_opacity, 11);
        viewIdMap.put(R.id.tv_rotate, 12);
        viewIdMap.put(R.id.seek_bar_rotate, 13);
        viewIdMap.put(R.id.iv_erase, 14);
        viewIdMap.put(R.id.container_ad_view, 15);
    }

    /**
     * Reset under this object's lock in invalidateAll and executeBindings.
     */
    public long dirtyFlags;

    public MotionEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 16-slot array before the private constructor runs, since the super
        // call needs its entries as arguments.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdMap));
    }

    private MotionEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // localFieldCount is 1 because the included toolbar takes the one local field bit.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[15]
                , (AbstractToolbarBinding) bindings[2]
                , (ProgressBar) bindings[8]
                , (FrameLayout) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageViewTouch) bindings[4]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[7]
                , (SeekBar) bindings[13]
                , (SeekBar) bindings[10]
                , (SeekBar) bindings[11]
                , (TextView) bindings[12]
        );
        // Assigned after super returns; the invalidateAll() call at the end of the constructor
        // then replaces it with 2.
        this.dirtyFlags = -1L;

        // The included toolbar binding is owned by this binding.
        if (this.toolbarEffect != null) {
            // Rebind requests from the toolbar then go through this binding instead of scheduling
            // their own pass.
            setContainedBinding(this.toolbarEffect);
        }

        RelativeLayout containerLayout = (RelativeLayout) bindings[0];
        containerLayout.setTag(null);

        // Slots 0 and 1 are not in viewIdMap, so both come from layout tags, which are cleared
        // here.
        RelativeLayout adViewLayout = (RelativeLayout) bindings[1];
        adViewLayout.setTag(null);

        // Registers this binding on the root under the library's dataBinding tag so it can be
        // found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Runs last, after every field and the toolbar link are set, because it dereferences
        // toolbarEffect and schedules the first pass.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 belongs to the local field, so invalidating everything uses bit 1, value 2.
            dirtyFlags = 2L;
        }
        // The toolbar is marked dirty before the rebind is requested, so the single scheduled pass
        // covers it.
        toolbarEffect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked first so a dirty parent answers without querying the toolbar.
            if (dirtyFlags != 0L) return true;
        }
        // Pending work in the toolbar counts as pending here too.
        if (toolbarEffect.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared before the toolbar runs, so a new invalidation during the toolbar pass
            // leaves a bit set for the next check.
            this.dirtyFlags = 0L;
        }
        // The toolbar runs inside this pass rather than being scheduled on its own.
        executeBindingsOn(toolbarEffect);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so its observers follow the same lifecycle.
        toolbarEffect.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ignores both arguments and returns true; no variable is stored.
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
