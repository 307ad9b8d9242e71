/*
 * Wires an image editor layout to its binding. The static block lays out a 15-slot array of
 * containers, included layouts and id-mapped views; the public constructor has mapBindings fill
 * that array from the inflated root, and the private constructor casts each slot into the base
 * class's parameters. The layout declares no variables, so the remaining work is bookkeeping.
 * invalidateAll(), hasPendingBindings(), setLifecycleOwner() and executeBindings() each act on the
 * editor's own dirtyFlags and then fan out to the five included bindings, which the constructor
 * links to this binding before it invalidates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView;

/**
 * The editor screen holds five included layouts (slots 5 to 9), placed inside containers at slots
 * 1 to 4.
 */
public class PixLabEffectBinding extends ImageEditorBindingBase   {
    /**
     * Tells mapBindings, for each container slot, which include names, target slots and layout ids
     * to use; the public constructor passes it in.
     */
    @Nullable
    public static final IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array so mapBindings can place views it finds by
     * id; each slot is then cast to a fixed type in the private constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 15 slots: the root at 0, containers at 1 to 4, includes at 5 to 9, and id-mapped views
        // at 10 to 14.
        sIncludes = new IncludedLayouts(15);

        // Container slot 1 holds two includes, the toolbar at 5 and the bottom effect at 6. Names,
        // slots and layout ids pair up by position, so the three arrays must stay the same length.
        sIncludes.setIncludes(1, new String[]{"layout_toolbar_effect", "layout_bottom_effect"}, new int[]{5, 6}, new int[]{R.layout.layout_toolbar_effect, R.layout.layout_bottom_effect});
        // Containers 2, 3 and 4 each hold one include, bound at slots 7, 8 and 9 in turn.
        sIncludes.setIncludes(2, new String[]{"layout_effect_pix_lab"}, new int[]{7}, new int[]{R.layout.layout_effect_pix_lab});
        sIncludes.setIncludes(3, new String[]{"layout_pix_lab_filter"}, new int[]{8}, new int[]{R.layout.layout_pix_lab_filter});
        sIncludes.setIncludes(4, new String[]{"layout_effect_sticker"}, new int[]{9}, new int[]{R.layout.layout_effect_sticker});

        sViewsWithIds = new SparseIntArray();
        // These ids start at 10, after the last include slot (9), so no two views share a slot.
        sViewsWithIds.put(R.id.rl_container_view_image, 10);
        sViewsWithIds.put(R.id.iv_set_image, 11);
        sViewsWithIds.put(R.id.iv_set_frame, 12);
        // Slot 13 is cast to StickerView in the private constructor, so the view with this id must
        // be that class or a subclass, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.sticker_view, 13);
        sViewsWithIds.put(R.id.container_ad_view, 14);
    }

    /**
     * Starts with all 64 bits set; the constructor's closing invalidateAll() replaces it with 32,
     * so hasPendingBindings() is true from construction until the first executeBindings().
     */
    public long dirtyFlags = -1L;

    public PixLabEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must equal the IncludedLayouts size and exceed the highest slot, 14; mapBindings
        // returns an array of that length with null in any slot it did not fill.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped from the layout; index 0 is the root view.
    private PixLabEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes 5 as the local field count. Arguments are positional: slot 14 first, then the
        // includes from slots 6, 8, 7, 9 and 5, the image views 12 and 11, the containers 3, 2 and
        // 4, the image container 10 and the sticker view 13.
        super(bindingComponent, root, 5, (RelativeLayout) bindings[14]
                , (EffectsListBaseBinding) bindings[6]
                , (FilterPanelBindingBase) bindings[8]
                , (IconRecyclerBinding) bindings[7]
                , (StickerListBaseBinding) bindings[9]
                , (AbstractToolbarBinding) bindings[5]
                , (ImageView) bindings[12]
                , (ImageView) bindings[11]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[10]
                , (StickerView) bindings[13]);
        // Registers this binding as the container of the included layouts.
        if (this.containerToolbar != null) {
            setContainedBinding(this.containerToolbar);
        }
        if (this.filterBinding != null) {
            setContainedBinding(this.filterBinding);
        }
        if (this.layerBinding != null) {
            setContainedBinding(this.layerBinding);
        }
        if (this.stickerBinding != null) {
            setContainedBinding(this.stickerBinding);
        }
        if (this.containerBottomEffect != null) {
            setContainedBinding(this.containerBottomEffect);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // These base fields are dereferenced with no null check, so the views passed to super for
        // them must be present, or this throws NullPointerException.
        this.topContainer.setTag(null);
        this.middleContainer.setTag(null);
        this.bottomContainer.setTag(null);
        // The library's dataBinding tag links the root back to this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // This runs last because invalidateAll() calls into every include, and those fields are
        // only set by this point.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags alone; the include calls below run without it.
        synchronized (this) {
            // 32 is 1 << 5. invalidateAll() sets only this bit on the editor itself.
            dirtyFlags = 32;
        }
        // The includes are used here without a null check, as they are in hasPendingBindings(),
        // setLifecycleOwner() and executeBindings(). All five must therefore be inflated.
        containerBottomEffect.invalidateAll();
        containerToolbar.invalidateAll();
        layerBinding.invalidateAll();
        filterBinding.invalidateAll();
        stickerBinding.invalidateAll();
        // Asks the library for a rebind rather than binding at once; executeBindings() runs on a
        // later pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The editor's own flags are checked first. The includes are polled only when those
            // flags are clear.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Polling stops at the first dirty include, in the order toolbar, background, layer,
        // filter, sticker.
        if (containerBottomEffect.hasPendingBindings()) {
            return true;
        }
        if (containerToolbar.hasPendingBindings()) {
            return true;
        }
        if (layerBinding.hasPendingBindings()) {
            return true;
        }
        if (filterBinding.hasPendingBindings()) {
            return true;
        }
        if (stickerBinding.hasPendingBindings()) {
            return true;
        }
        // Reached only when the editor's flags are 0 and none of the five includes has pending
        // work.
        return false;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is handed to each include after the editor itself.
        super.setLifecycleOwner(lifecycleOwner);
        // A null owner is forwarded the same way, so clearing it on the editor clears it on every
        // include too.
        this.containerBottomEffect.setLifecycleOwner(lifecycleOwner);
        this.containerToolbar.setLifecycleOwner(lifecycleOwner);
        this.layerBinding.setLifecycleOwner(lifecycleOwner);
        this.filterBinding.setLifecycleOwner(lifecycleOwner);
        this.stickerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Only the editor's own flags are cleared under the lock. The executeBindingsOn() calls on
        // the includes run outside it.
        synchronized (this) {
            // Clearing before the includes run means an invalidateAll() that arrives meanwhile
            // sets the flag again instead of being wiped out.
            this.dirtyFlags = 0L;
        }
        // Each include's own pending work runs through executeBindingsOn, in the same order
        // invalidateAll() uses.
        executeBindingsOn(this.containerBottomEffect);
        executeBindingsOn(this.containerToolbar);
        executeBindingsOn(this.layerBinding);
        executeBindingsOn(this.filterBinding);
        executeBindingsOn(this.stickerBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }
}
