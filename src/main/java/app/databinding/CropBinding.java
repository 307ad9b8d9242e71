/*
 * Binds the crop screen's layout to the typed view fields of CropBaseBinding. The view at slot 1
 * of this layout contains an included toolbar layout. mapBindings walks the root view and fills a
 * ten-slot array using the two static tables. The private constructor casts each slot, links the
 * toolbar as a contained binding, tags the root with this binding and schedules a first rebind.
 * The binding has no variables or expressions, so its pending-work cycle only sets and clears
 * dirtyFlags and forwards invalidation, execution and the lifecycle owner to the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.customs.crop_image.CropImageView;

public class CropBinding extends CropBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The view at index 1 holds the include named layout_toolbar_effect, and that include's
        // binding is placed at index 2. That is why slot 2 is cast to AbstractToolbarBinding
        // below.
        sIncludes.setIncludes(
            1, new String[] {"layout_toolbar_effect"}, new int[] {2}, new int[] {R.layout.layout_toolbar_effect});
        // Maps each layout id to its slot in the bindings array. Indexes 0 and 1 are left out here
        // because they are filled from the views' binding tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cropImageView, 3);
        sViewsWithIds.put(R.id.iv_rotate_left, 6);
        sViewsWithIds.put(R.id.iv_rotate_right, 8);
        sViewsWithIds.put(R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.ll_rotate_left, 5);
        sViewsWithIds.put(R.id.ll_rotate_right, 7);
        sViewsWithIds.put(R.id.container_ad_view, 9);
    }

    public long dirtyFlags = -1L;

    public CropBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 1, the flag set in invalidateAll() is 1 << 1 = 2.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[9]
            , (AbstractToolbarBinding) bindings[2]
            , (CropImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            );
        // Link the included toolbar back to this binding.
        ViewDataBinding binding = this.containerToolbar;
        // setContainedBinding makes this binding the toolbar's container, so the toolbar's rebind
        // requests go through this binding.
        if (binding != null) {
            setContainedBinding(binding);
        }
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        relativeLayout.setTag(null);
        RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
        relativeLayout1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // The toolbar runs after this binding's own flags are cleared, so its pending bindings are
        // flushed in the same pass.
        executeBindingsOn(this.containerToolbar);
    }

    /**
     * Reports pending work if own flags are non-zero or the toolbar's hasPendingBindings() returns
     * true. The toolbar is asked outside the lock.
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
        return false;
    }

    /**
     * Own flag is set before invalidateAll() cascades to the toolbar, and requestRebind() runs last.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        this.containerToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.containerToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }
}
