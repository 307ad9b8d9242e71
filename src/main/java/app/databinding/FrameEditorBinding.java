/*
 * Builds the binding for a frame editor screen from a 19-slot array filled by mapBindings, using
 * the static include table and id map to decide which slot receives each container, included
 * binding and view. The private constructor hands those slots to the superclass, registers the
 * five included bindings as contained, clears the layout tags it consumed and marks everything
 * dirty. After that, invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each
 * act on this binding first and then forward the same call to all five included bindings, so the
 * children never run a pass of their own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView;

/**
 * Editor binding with five included layouts: slots 0 to 4 are containers, 5 to 9 the included
 * bindings and 10 to 18 the mapped views.
 */
public class FrameEditorBinding extends AbstractStickerEffectBinding {

    /**
     * Shared by every instance; built once in the static block and passed to mapBindings by the
     * public constructor.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        // 19 slots cover indices 0 to 18, the highest being the ad container.
        includedLayouts = new IncludedLayouts(19);
        // Includes inside slot 1 land in slots 5 and 6; the name, slot and layout arrays must keep
        // the same length and order.
        includedLayouts.setIncludes(1, new String[] {"layout_toolbar_effect", "layout_bottom_effect"}, new int[] {5, 6}, new int[] {com.mirorix.photoeditor.photolab.R.layout.layout_toolbar_effect, com.mirorix.photoeditor.photolab.R.layout.layout_bottom_effect});
        // Slots 2, 3 and 4 each hold one include, so each gets one-element arrays; the target
        // slots 7, 8 and 9 must match the casts in the private constructor.
        includedLayouts.setIncludes(2, new String[] {"layout_effect_frame"}, new int[] {7}, new int[] {com.mirorix.photoeditor.photolab.R.layout.layout_effect_frame});
        includedLayouts.setIncludes(3, new String[] {"layout_effect_sticker"}, new int[] {8}, new int[] {com.mirorix.photoeditor.photolab.R.layout.layout_effect_sticker});
        includedLayouts.setIncludes(4, new String[] {"layout_effect_background"}, new int[] {9}, new int[] {com.mirorix.photoeditor.photolab.R.layout.layout_effect_background});
        // Mapped ids start at 10 so they don't collide with the include slots 5 to 9.
        viewIndexMap = new SparseIntArray();
        // The private constructor reads slot 10 as the image container, 15 as the StickerView and
        // 17 as the ProgressBar, so renumbering an id here needs the same change there.
        viewIndexMap.put(R.id.rl_container_view_image, 10);
        viewIndexMap.put(R.id.iv_face, 11);
        viewIndexMap.put(R.id.iv_set_back, 12);
        viewIndexMap.put(R.id.iv_set_image, 13);
        viewIndexMap.put(R.id.iv_set_front, 14);
        viewIndexMap.put(R.id.sticker_view, 15);
        viewIndexMap.put(R.id.rl_container_progress, 16);
        viewIndexMap.put(R.id.crop_progress_bar, 17);
        viewIndexMap.put(R.id.container_ad_view, 18);
    }
    /**
     * Starts with all 64 bits set; the constructor's invalidateAll() then overwrites it with 32,
     * and executeBindings() clears it to 0.
     */
    public long dirtyFlags = -1L;

    public FrameEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Going through this() lets the array be filled before the super call, which needs its
        // entries as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIndexMap));
    }

    private FrameEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 5 counts the five included bindings; slots 2, 3 and 4 are the containers
        // holding the frame, sticker and background includes.
        super(bindingComponent, root, 5, (RelativeLayout) bindings[18], (EffectsListBaseBinding) bindings[6],
                (BackgroundOpacityBaseBinding) bindings[9], (FrameEffectBaseBinding) bindings[7],
                (StickerListBaseBinding) bindings[8], (AbstractToolbarBinding) bindings[5],
                (ProgressBar) bindings[17], (ImageView) bindings[11], (ImageView) bindings[12],
                (ImageView) bindings[14], (ImageView) bindings[13], (RelativeLayout) bindings[4],
                (RelativeLayout) bindings[2], (RelativeLayout) bindings[3], (RelativeLayout) bindings[16],
                (RelativeLayout) bindings[10], (StickerView) bindings[15]);
        // Point each included binding back at this containing binding
        if (this.containerBottomEffect != null) {
            setContainedBinding(this.containerBottomEffect);
        }
        if (this.containerFrameBackground != null) {
            setContainedBinding(this.containerFrameBackground);
        }
        if (this.containerFrameEffect != null) {
            setContainedBinding(this.containerFrameEffect);
        }
        if (this.containerFrameSticker != null) {
            setContainedBinding(this.containerFrameSticker);
        }
        if (this.containerToolbar != null) {
            setContainedBinding(this.containerToolbar);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // Slots 0 and 1 are read straight from the array, while the three containers are reached
        // through the fields the superclass stored; in each case the tag mapBindings used to find
        // the view is cleared.
        this.rlContainerFrameBackground.setTag(null);
        this.rlContainerFrameEffect.setTag(null);
        this.rlContainerFrameSticker.setTag(null);
        // Storing this binding under the library's dataBinding tag lets it be found again from the
        // root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks this binding and all five children dirty and schedules the first pass, so the
        // views are bound without an explicit call.
        invalidateAll();
    }

    /**
     * Clears this binding's flags before handing on to each included binding.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing inside the lock before the children run means an invalidation arriving
            // during a child pass sets fresh bits that hasPendingBindings still sees.
            dirtyFlags = 0L;
        }
        // executeBindingsOn runs each child inside this pass, in the same order invalidateAll
        // marks them.
        executeBindingsOn(containerToolbar);
        executeBindingsOn(containerBottomEffect);
        executeBindingsOn(containerFrameEffect);
        executeBindingsOn(containerFrameSticker);
        executeBindingsOn(containerFrameBackground);
    }


    /**
     * Dirty if this binding or any included one is; the check stops at the first dirty one, in
     * toolbar, bottom, frame, sticker, background order.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Each child is queried without a null check, so all five include slots must have been
        // filled by mapBindings.
        if (containerToolbar.hasPendingBindings()) {
            return true;
        }
        if (containerBottomEffect.hasPendingBindings()) {
            return true;
        }
        if (containerFrameEffect.hasPendingBindings()) {
            return true;
        }
        if (containerFrameSticker.hasPendingBindings()) {
            return true;
        }
        if (containerFrameBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only the everything bit and drops any per-field bits, since a full pass rebinds all of
     * them anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is 1 << 5, the bit just above the five per-field bits, matching localFieldCount
            // 5.
            dirtyFlags = 32L;
        }
        // Every included binding is marked before requestRebind() runs on this one.
        containerToolbar.invalidateAll();
        containerBottomEffect.invalidateAll();
        containerFrameEffect.invalidateAll();
        containerFrameSticker.invalidateAll();
        containerFrameBackground.invalidateAll();
        requestRebind();
    }

    /**
     * The superclass takes the owner first, then each included binding gets the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        containerToolbar.setLifecycleOwner(lifecycleOwner);
        containerBottomEffect.setLifecycleOwner(lifecycleOwner);
        containerFrameEffect.setLifecycleOwner(lifecycleOwner);
        containerFrameSticker.setLifecycleOwner(lifecycleOwner);
        containerFrameBackground.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ignores both arguments and reports true without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Always false, so no field change marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
