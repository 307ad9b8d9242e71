/*
 * Wires a wings editor layout. A 19-slot map places four containers at 1 to 4, five included
 * layouts at 5 to 9 and nine id-mapped views at 10 to 18, and the private constructor casts those
 * slots into StickerEditBaseBinding's parameters. The layout declares no variables, so the
 * binding's job is to keep its own mDirtyFlags and the five children in step. The constructor
 * links each child, clears container tags, tags the root and invalidates; the later methods visit
 * the children in a fixed order: toolbar, bottom effect, wings effect, sticker, background.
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
 * Binding for a layout with five included sub-layouts. Each child binding is linked back to this
 * one and kept in step by executeBindings(), hasPendingBindings(), invalidateAll() and
 * setLifecycleOwner.
 */
public class WingsEditorBinding extends StickerEditBaseBinding  {

    /**
     * Include table built once in the static block and handed to mapBindings by the public
     * constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 10 to 18; each of those slots is cast to a fixed type in the private
     * constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 19 is the slot count for mapBindings. Index 0 is the root and the highest index used
        // below is 18, so a new slot means raising both this count and the one in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Sub-layouts included under the view at slot 1 land in slots 5 and 6, in the same order
        // as the names and layout ids.
        sIncludes.setIncludes(1, new String[] {"layout_toolbar_effect", "layout_bottom_effect"},
                new int[] {5, 6},
                new int[] {R.layout.layout_toolbar_effect,
                        R.layout.layout_bottom_effect});
        // Container slot 2 holds the wings effect include, bound at slot 7 and cast to
        // SeekBarListBaseBinding.
        sIncludes.setIncludes(2, new String[] {"layout_effect_wings"},
                new int[] {7},
                new int[] {R.layout.layout_effect_wings});
        // Slot 8, the sticker include, is cast to StickerListBaseBinding.
        sIncludes.setIncludes(3, new String[] {"layout_effect_sticker"},
                new int[] {8},
                new int[] {R.layout.layout_effect_sticker});
        // Slot 9, the background include, is cast to BackgroundOpacityBaseBinding.
        sIncludes.setIncludes(4, new String[] {"layout_effect_background"},
                new int[] {9},
                new int[] {R.layout.layout_effect_background});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_container_view_image, 10);
        sViewsWithIds.put(R.id.iv_face, 11);
        sViewsWithIds.put(R.id.iv_set_back, 12);
        sViewsWithIds.put(R.id.iv_set_image, 13);
        sViewsWithIds.put(R.id.iv_set_front, 14);
        // Slot 15 must be a StickerView or a subclass of it, or the constructor's cast throws.
        sViewsWithIds.put(R.id.sticker_view, 15);
        sViewsWithIds.put(R.id.rl_container_progress, 16);
        sViewsWithIds.put(R.id.crop_progress_bar, 17);
        // container_ad_view at slot 18 is the first view argument passed to super.
        sViewsWithIds.put(R.id.container_ad_view, 18);
    }

    public WingsEditorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Must agree with the 19 given to IncludedLayouts; mapBindings fills the slots it finds
        // and leaves the rest null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private WingsEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the local field count. A cast throws ClassCastException here if a view in
        // the layout changes type.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[18]
            , (app.databinding.EffectsListBaseBinding) bindings[6]
            , (app.databinding.AbstractToolbarBinding) bindings[5]
            , (app.databinding.BackgroundOpacityBaseBinding) bindings[9]
            , (app.databinding.SeekBarListBaseBinding) bindings[7]
            , (app.databinding.StickerListBaseBinding) bindings[8]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView) bindings[15]
            );
        // Only included bindings that mapBindings produced are linked back; each one gets this
        // binding as z.
        if (this.containerBottomEffect != null) {
            setContainedBinding(this.containerBottomEffect);
        }
        if (this.containerToolbar != null) {
            setContainedBinding(this.containerToolbar);
        }
        if (this.containerWingsBackground != null) {
            setContainedBinding(this.containerWingsBackground);
        }
        if (this.containerWingsEffect != null) {
            setContainedBinding(this.containerWingsEffect);
        }
        if (this.containerWingsSticker != null) {
            setContainedBinding(this.containerWingsSticker);
        }
        // initialize views
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        ((android.widget.RelativeLayout) bindings[1]).setTag(null);
        // These fields are dereferenced directly, so each view passed to super for them must be
        // present in the layout.
        this.rlContainerWingsEffect.setTag(null);
        this.rlContainerWingsBackground.setTag(null);
        this.rlContainerWingsSticker.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) returns it.
        root.setTag(
            androidx.databinding.library.R.id.dataBinding,
            this);
        // Runs last, after every field and tag is set, because invalidateAll() calls
        // invalidateAll() on all five child bindings.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Only mDirtyFlags is touched under the lock. The child calls run after it is released, so
        // this monitor is never held while a child is entered.
        synchronized(this) {
            // Zeroed before the children run, so an invalidateAll() that arrives during them
            // raises the flag again instead of being overwritten.
            mDirtyFlags = 0;
        }
        // The child order here matches hasPendingBindings(), invalidateAll() and
        // setLifecycleOwner().
        executeBindingsOn(containerToolbar);
        executeBindingsOn(containerBottomEffect);
        executeBindingsOn(containerWingsEffect);
        executeBindingsOn(containerWingsSticker);
        executeBindingsOn(containerWingsBackground);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked in order and the first true result returns, so later children are not
        // queried.
        if (containerToolbar.hasPendingBindings()) {
            return true;
        }
        if (containerBottomEffect.hasPendingBindings()) {
            return true;
        }
        if (containerWingsEffect.hasPendingBindings()) {
            return true;
        }
        if (containerWingsSticker.hasPendingBindings()) {
            return true;
        }
        if (containerWingsBackground.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding's flags are 0 and none of the five children has pending
        // work.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 sets only bit 5, the bit just above the five local field slots passed to super.
            // It replaces the all-ones start value.
            mDirtyFlags = 0x20L;
        }
        // Each child is invalidated as well; since setContainedBinding made this binding their
        // container, the library routes each child's rebind request here, so one rebind covers
        // all.
        containerToolbar.invalidateAll();
        containerBottomEffect.invalidateAll();
        containerWingsEffect.invalidateAll();
        containerWingsSticker.invalidateAll();
        containerWingsBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding keeps all five child bindings on the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        // A null owner is forwarded the same way, clearing it on every child.
        containerToolbar.setLifecycleOwner(lifecycleOwner);
        containerBottomEffect.setLifecycleOwner(lifecycleOwner);
        containerWingsEffect.setLifecycleOwner(lifecycleOwner);
        containerWingsSticker.setLifecycleOwner(lifecycleOwner);
        containerWingsBackground.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }
}
