/*
 * Builds the binding for a neon effect editor from a 19-slot array filled by mapBindings: slots 1
 * to 4 are containers, 5 to 9 the included bindings and 10 to 18 mapped views, all passed
 * positionally to the base constructor. The five included bindings are registered as contained, so
 * their rebind requests go through this binding. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner act here first and then forward to each child, so all five
 * children must be present once construction ends.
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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView;

/**
 * Neon editor binding that owns five included bindings. Invalidation, pending checks, execution
 * and the lifecycle owner are forwarded to each of them.
 */
public class NeonEffectBinding extends StickerEditorBindingBase {

    /**
     * Nineteen slots cover indices 0 to 18; resizing this table means changing the count passed to
     * mapBindings as well.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(19);

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each call maps a container slot to the slots of its included bindings. Slot 4 holds
        // background (9), slot 2 neon (7), slot 3 sticker (8), and slot 1 the toolbar and bottom
        // effect (5, 6). View ids start at 10.
        includedLayouts.setIncludes(4, new String[]{"layout_effect_background"}, new int[]{9}, new int[]{R.layout.layout_effect_background});
        // The name, slot and layout arrays are parallel; a mismatched length or order pairs a
        // layout with the wrong slot.
        includedLayouts.setIncludes(2, new String[]{"layout_effect_neon"}, new int[]{7}, new int[]{R.layout.layout_effect_neon});
        includedLayouts.setIncludes(3, new String[]{"layout_effect_sticker"}, new int[]{8}, new int[]{R.layout.layout_effect_sticker});
        includedLayouts.setIncludes(1, new String[]{"layout_toolbar_effect", "layout_bottom_effect"}, new int[]{5, 6}, new int[]{R.layout.layout_toolbar_effect, R.layout.layout_bottom_effect});

        // These numbers must match the casts in the private constructor: slot 15 becomes the
        // StickerView, 17 the ProgressBar and 18 the view with id container_ad_view.
        viewIdMap.put(R.id.rl_container_view_image, 10);
        viewIdMap.put(R.id.iv_face, 11);
        viewIdMap.put(R.id.iv_set_back, 12);
        viewIdMap.put(R.id.iv_set_image, 13);
        viewIdMap.put(R.id.iv_set_front, 14);
        viewIdMap.put(R.id.sticker_view, 15);
        viewIdMap.put(R.id.rl_container_progress, 16);
        viewIdMap.put(R.id.crop_progress_bar, 17);
        viewIdMap.put(R.id.container_ad_view, 18);
    }

    /**
     * Written under this object's lock in invalidateAll and executeBindings; it holds all bits set
     * after the super call until invalidateAll narrows it to 32.
     */
    public long dirtyFlags;

    public NeonEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is filled before the private constructor because its entries are the super
        // call's arguments.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap));
    }

    private NeonEffectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // There are five local fields, one per included binding. containerBottomEffect is slot 6
        // (layout_bottom_effect) and containerToolbar is slot 5 (layout_toolbar_effect).
        super(bindingComponent, root, 5
                , (RelativeLayout) bindings[18]
                , (EffectsListBaseBinding) bindings[6]
                , (BackgroundOpacityBaseBinding) bindings[9]
                , (ColorOptionsBaseBinding) bindings[7]
                , (StickerListBaseBinding) bindings[8]
                , (AbstractToolbarBinding) bindings[5]
                , (ProgressBar) bindings[17]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[14]
                , (ImageView) bindings[13]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[10]
                , (StickerView) bindings[15]
        );
        this.dirtyFlags = -1L;

        // The included bindings are owned by this binding.
        if (this.containerNeonBackground != null) {
            // Rebind requests from each child then go through this binding rather than scheduling
            // their own pass.
            setContainedBinding(this.containerNeonBackground);
        }
        // Registration is skipped for a null child, while the methods below call every child
        // directly, so all five must be non-null once construction finishes.
        if (this.containerNeonEffect != null) {
            setContainedBinding(this.containerNeonEffect);
        }
        if (this.containerNeonSticker != null) {
            setContainedBinding(this.containerNeonSticker);
        }
        if (this.containerToolbar != null) {
            setContainedBinding(this.containerToolbar);
        }
        if (this.containerBottomEffect != null) {
            setContainedBinding(this.containerBottomEffect);
        }

        // Slots 0 to 4 are not in viewIdMap, so they come from layout tags. All five tags are
        // cleared here.
        RelativeLayout containerLayout = (RelativeLayout) bindings[0];
        containerLayout.setTag(null);

        RelativeLayout adViewLayout = (RelativeLayout) bindings[1];
        adViewLayout.setTag(null);

        // These fields hold container views handed to the base constructor, so their tags are
        // cleared through the fields rather than through the array.
        rlContainerNeonBackground.setTag(null);
        rlContainerNeonEffect.setTag(null);
        rlContainerNeonSticker.setTag(null);

        // Tagging the root with this binding lets it be retrieved from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Called last because it dereferences all five children and schedules the first pass.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0 to 4 belong to the five local fields, so invalidating everything uses bit 5:
            // 1 << 5 = 32.
            dirtyFlags = 32L;
        }
        // Children are marked dirty before the rebind request, so one scheduled pass covers all of
        // them.
        containerToolbar.invalidateAll();
        containerBottomEffect.invalidateAll();
        containerNeonEffect.invalidateAll();
        containerNeonSticker.invalidateAll();
        containerNeonBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A dirty parent answers at once; the children are queried only when this binding's
            // own flags are clear.
            if (dirtyFlags != 0L) return true;
        }
        // Any child with pending work makes this binding pending.
        if (containerToolbar.hasPendingBindings()) return true;
        if (containerBottomEffect.hasPendingBindings()) return true;
        if (containerNeonEffect.hasPendingBindings()) return true;
        if (containerNeonSticker.hasPendingBindings()) return true;
        if (containerNeonBackground.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared before the children run, so an invalidation during their passes sets a fresh
            // bit that hasPendingBindings still reports.
            this.dirtyFlags = 0L;
        }
        // Children run inside this pass, in the same order as in invalidateAll.
        executeBindingsOn(containerToolbar);
        executeBindingsOn(containerBottomEffect);
        executeBindingsOn(containerNeonEffect);
        executeBindingsOn(containerNeonSticker);
        executeBindingsOn(containerNeonBackground);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The superclass receives the owner before any child does.
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so its observers follow the same lifecycle.
        containerToolbar.setLifecycleOwner(lifecycleOwner);
        containerBottomEffect.setLifecycleOwner(lifecycleOwner);
        containerNeonEffect.setLifecycleOwner(lifecycleOwner);
        containerNeonSticker.setLifecycleOwner(lifecycleOwner);
        containerNeonBackground.setLifecycleOwner(lifecycleOwner);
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
