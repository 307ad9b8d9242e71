/*
 * Binds the save-photo screen. The static block lays out a 12-slot array with one include and nine
 * id-mapped views, the public constructor has mapBindings fill it, and the private constructor
 * casts the slots into SavePhotoBaseBinding's parameters and keeps the included share layout as
 * shareAppBinding. The layout declares no variables, so the other methods manage dirtyFlags and
 * repeat each step on shareAppBinding: invalidating, polling for pending work, forwarding the
 * lifecycle owner and running bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mirorix.photoeditor.photolab.R;

public class SavePhotoBinding extends SavePhotoBaseBinding   {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 12 slots: the root at 0, the native ads container at 1, the included share layout at 2,
        // and ids at 3 to 11.
        sIncludes = new IncludedLayouts(12);

        // The share layout sits inside slot 1 and is bound at slot 2, so it has no entry in
        // sViewsWithIds.
        sIncludes.setIncludes(1, new String[]{"layout_share_app"}, new int[]{2}, new int[]{R.layout.layout_share_app});

        // Each id's slot is cast to a fixed type in the constructor; for example slot 6,
        // iv_thumb_photo, must be an ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_home, 5);
        sViewsWithIds.put(R.id.iv_thumb_photo, 6);
        sViewsWithIds.put(R.id.tv_name_photo, 7);
        sViewsWithIds.put(R.id.tv_path_photo, 8);
        sViewsWithIds.put(R.id.ll_container_ads, 9);
        sViewsWithIds.put(R.id.tv_share, 10);
        sViewsWithIds.put(R.id.iv_rate, 11);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll() narrows it to 1.
     */
    public long dirtyFlags = -1L;
    /**
     * The cast to IconGridBindingBase requires the share layout's generated binding to extend that
     * class.
     */
    @Nullable
    public final IconGridBindingBase shareAppBinding;

    public SavePhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 matches the IncludedLayouts size and covers slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    // Takes the views mapped from the layout; index 0 is the root view.
    private SavePhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // rlNativeAds is slot 1, the container of the include. rlToolbar (slot 3) and tvShare
        // (slot 10) go to base parameters that keep no field.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[11]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[10]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // This is a field of this class, not of the base, so it can only be assigned after super()
        // returns.
        this.shareAppBinding = (IconGridBindingBase) bindings[2];
        // Registers this binding as the container of the included share layout.
        if (this.shareAppBinding != null) {
            setContainedBinding(this.shareAppBinding);
        }
        // rlContainerShare holds the slot-1 view, so this clears the tag on the include's
        // container.
        this.rlContainerShare.setTag(null);
        // The library's dataBinding tag links the root back to this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is set here, while the editor sets 32.
            dirtyFlags = 1;
        }
        // shareAppBinding is used here without a null check, as it is in hasPendingBindings(),
        // setLifecycleOwner() and executeBindings(), so the share layout must be present.
        shareAppBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags come first. The include is polled only when these are clear.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (shareAppBinding.hasPendingBindings()) {
            return true;
        }
        // Reached only when both this binding's flags and the share include report nothing
        // pending.
        return false;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include receives the same owner after this binding.
        this.shareAppBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared before the include runs, so an invalidation that arrives meanwhile sets the
            // flag again and is kept.
            this.dirtyFlags = 0L;
        }
        // The share include's pending work is the only binding work done here.
        executeBindingsOn(this.shareAppBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }
}
