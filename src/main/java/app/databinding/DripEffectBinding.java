/*
 * Turns an inflated drip editor layout into a DripEffectBaseBinding with four included bindings.
 * mapBindings fills 23 slots from the include table and the id table. The private constructor
 * casts the slots to the base's parameters, registers each include as a child, clears host tags
 * and marks everything dirty. After that, every lifecycle method fans out to the four includes in
 * the same order: toolbar, bottom effect, drip effect, drip background.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.customs.CollageView;

/**
 * Drip editor binding with 23 slots. Slot 0 is the root and slots 1 to 3 host includes; none of
 * 0 to 3 has an id entry. Slots 4 to 7 are the included layouts, and 8 to 22 come from
 * sViewsWithIds.
 */
public class DripEffectBinding extends DripEffectBaseBinding {
    /**
     * Sized 23 because slot 22, the ad container, is the highest index used.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);

    /**
     * Keys are view ids and values are slots, so the order of the put calls below does not matter.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Host slot 1 holds both the toolbar (4) and bottom effect (5) includes. Hosts 2 and 3
        // hold the drip effect (6) and drip background (7).
        sIncludes.setIncludes(
            1, new String[] {"layout_toolbar_effect", "layout_bottom_effect"}, new int[] {4, 5}, new int[] {R.layout.layout_toolbar_effect, R.layout.layout_bottom_effect});
        // Host slot 2 becomes rlContainerDripEffect, and its include's binding in slot 6 becomes
        // containerDripEffect.
        sIncludes.setIncludes(
            2, new String[] {"layout_effect_drip"}, new int[] {6}, new int[] {R.layout.layout_effect_drip});
        // Host slot 3 becomes rlContainerDripBackground, and slot 7 becomes
        // containerDripBackground.
        sIncludes.setIncludes(
            3, new String[] {"layout_drip_background"}, new int[] {7}, new int[] {R.layout.layout_drip_background});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_container_drip_frame_color, 17);
        sViewsWithIds.put(R.id.rl_top, 18);
        sViewsWithIds.put(R.id.iv_close_frame_color, 19);
        sViewsWithIds.put(R.id.rl_container_progress, 15);
        // Ids start at 8, after the root, three include hosts and four include bindings.
        sViewsWithIds.put(R.id.rl_container_view_image, 8);
        sViewsWithIds.put(R.id.nestedScrollView, 9);
        sViewsWithIds.put(R.id.frameMain, 10);
        // For example, frameBack lands in slot 11, is passed as ivFrameBack and is stored as
        // backgroundImage.
        sViewsWithIds.put(R.id.frameBack, 11);
        sViewsWithIds.put(R.id.imgpost, 12);
        sViewsWithIds.put(R.id.frameFront, 13);
        sViewsWithIds.put(R.id.dripView, 14);
        // crop_progress_bar at 16 is the sixth view argument, stored as cropProgressBar.
        sViewsWithIds.put(R.id.crop_progress_bar, 16);
        sViewsWithIds.put(R.id.horizontal_scroll_frame_color, 20);
        sViewsWithIds.put(R.id.ll_frame_color, 21);
        sViewsWithIds.put(R.id.container_ad_view, 22);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll leaves 16, and executeBindings
     * brings it to 0.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks root once and returns the 23-slot array read below.
     */
    public DripEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * A slot that mapBindings left null passes through its cast as null into the base.
     */
    private DripEffectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 4 local fields, the flag set in invalidateAll() is 1 << 4 = 16.
        super(bindingComponent, root, 4
            , (RelativeLayout) bindings[22]
            , (EffectsListBaseBinding) bindings[5]
            , (ListBaseBinding) bindings[7]
            , (ImageListBaseBinding) bindings[6]
            , (AbstractToolbarBinding) bindings[4]
            , (ProgressBar) bindings[16]
            , (CollageView) bindings[14]
            , (CollageView) bindings[11]
            , (CollageView) bindings[13]
            , (FrameLayout) bindings[10]
            , (HorizontalScrollView) bindings[20]
            , (CollageView) bindings[12]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[21]
            , (ConstraintLayout) bindings[9]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[18]
            );
        // Link the included layouts back to this binding.
        ViewDataBinding binding = this.containerBottomEffect;
        // setContainedBinding makes the include route its rebind requests through this binding.
        if (binding != null) {
            setContainedBinding(binding);
        }
        ViewDataBinding binding1 = this.containerDripBackground;
        if (binding1 != null) {
            setContainedBinding(binding1);
        }
        ViewDataBinding binding2 = this.containerDripEffect;
        if (binding2 != null) {
            setContainedBinding(binding2);
        }
        ViewDataBinding binding3 = this.containerToolbar;
        if (binding3 != null) {
            setContainedBinding(binding3);
        }
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        // Slots 0 and 1 have no id entry; their tags are cleared once they are mapped.
        relativeLayout.setTag(null);
        RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
        relativeLayout1.setTag(null);
        // These two are the include hosts at slots 3 and 2, and their tags are cleared like those
        // of slots 0 and 1.
        this.rlContainerDripBackground.setTag(null);
        this.rlContainerDripEffect.setTag(null);
        // Stores this binding on the root so a lookup from that view returns it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Comes last, after all four links, since it also invalidates each include.
        invalidateAll();
    }

    /**
     * Own flags are cleared first. Then executeBindingsOn() is called on all four includes, in the
     * same order used by hasPendingBindings(), invalidateAll() and setLifecycleOwner().
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Each include runs its own pass after this binding's flags are already zero.
        executeBindingsOn(this.containerToolbar);
        executeBindingsOn(this.containerBottomEffect);
        executeBindingsOn(this.containerDripEffect);
        executeBindingsOn(this.containerDripBackground);
    }

    /**
     * Own flags are checked under the lock. Each include's hasPendingBindings() is then checked
     * without it, stopping at the first that returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (containerToolbar.hasPendingBindings()) {
            return true;
        }
        if (containerBottomEffect.hasPendingBindings()) {
            return true;
        }
        if (containerDripEffect.hasPendingBindings()) {
            return true;
        }
        if (containerDripBackground.hasPendingBindings()) {
            return true;
        }
        // False only when this binding and all four includes are clean.
        return false;
    }

    /**
     * Own flag is set before the includes are told, and requestRebind() runs only after all four.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L;
        }
        this.containerToolbar.invalidateAll();
        this.containerBottomEffect.invalidateAll();
        this.containerDripEffect.invalidateAll();
        this.containerDripBackground.invalidateAll();
        requestRebind();
    }

    /**
     * Each include receives the same lifecycle owner after the base call.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.containerToolbar.setLifecycleOwner(lifecycleOwner);
        this.containerBottomEffect.setLifecycleOwner(lifecycleOwner);
        this.containerDripEffect.setLifecycleOwner(lifecycleOwner);
        this.containerDripBackground.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; any id and value gets true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes reported on any of the four local fields never mark this binding dirty.
        return false;
    }
}
