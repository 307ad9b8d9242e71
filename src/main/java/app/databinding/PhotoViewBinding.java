/*
 * Binds the photo-view layout to the fields of PhotoToolbarBaseBinding. mapBindings fills a
 * nine-slot array: slots 1 to 8 come from the ids in sViewsWithIds, and slot 0 comes from the root
 * RelativeLayout's binding tag. The private constructor casts each slot into the base's parameter
 * order, tags the root with this binding and calls invalidateAll(). The layout has no variables,
 * so dirtyFlags is the only state and executeBindings() only clears it.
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

import com.mirorix.photoeditor.photolab.R;

public class PhotoViewBinding extends PhotoToolbarBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_photo, 3);
        sViewsWithIds.put(R.id.ll_bottom, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.iv_share, 6);
        sViewsWithIds.put(R.id.iv_delete, 7);
        sViewsWithIds.put(R.id.container_ad_view, 8);
    }

    public long dirtyFlags = -1L;

    public PhotoViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private PhotoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as 8, 2, 7, 5, 3, 6, 4, 1 to match the base's order of ad, back,
        // delete, more, photo, share, bottom and toolbar. As a result, iv_photo at slot 3 lands in
        // photoView.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            );
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        relativeLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no local fields the only flag is 1 << 0 = 1, and requestRebind() follows once it is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing anything, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
