/*
 * Concrete binding for a thumbnail layout holding one image view under a RelativeLayout root. The
 * constructor maps iv_thumbnail_photo to slot 1 and passes it to AbstractThumbnailBinding. It then
 * tags the root with the binding and calls invalidateAll. As the layout has no variables,
 * executeBindings only clears the pending flag that invalidateAll set.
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

import com.mirorix.photoeditor.photolab.R;

public class ThumbnailBinding extends AbstractThumbnailBinding {

    @Nullable
    public static final SparseIntArray thumbIds = new SparseIntArray();

    static {
        thumbIds.put(R.id.iv_thumbnail_photo, 1);
    }


    /**
     * Starts as -1 with every bit set; invalidateAll in the constructor makes it 1, and
     * executeBindings makes it 0.
     */
    public long dirtyFlags = -1L;

    public ThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the thumbnail image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, thumbIds));
    }

    // Takes the views mapped from the layout; index 0 is the root view.
    private ThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                );
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable as set and stores none of them.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
