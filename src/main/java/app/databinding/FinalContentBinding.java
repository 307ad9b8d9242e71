/*
 * Binds a RelativeLayout-rooted layout holding two image-and-text pairs and a bottom
 * RelativeLayout, passing the five views to its superclass. The constructor tags the root and
 * calls invalidateAll, which sets a one-word dirty flag and requests a rebind. executeBindings
 * only clears that flag, because no variable or observed field drives the views.
 * hasPendingBindings is true exactly while the flag is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mirorix.photoeditor.photolab.R;

public class FinalContentBinding extends IconTextBinding {

    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        // Five mapped ids take slots 1 to 5, with the root at slot 0, for six slots in all.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.iv_content_final, 1);
        viewIndexMap.put(R.id.tv_content_final, 2);
        viewIndexMap.put(R.id.iv_content, 3);
        viewIndexMap.put(R.id.tv_content, 4);
        viewIndexMap.put(R.id.rl_bottom, 5);
    }
    /**
     * Every bit is set until invalidateAll() in the constructor overwrites it with 1.
     */
    public long dirtyFlags = -1L;

    public FinalContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 6 passed here must equal the highest slot in viewIndexMap plus one, or the
        // casts in the next constructor would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private FinalContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in the order 3, 1, 5, 4, 2, so the superclass receives iv_content,
        // iv_content_final, rl_bottom, tv_content, tv_content_final, in that order.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[1],
                (RelativeLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is the whole pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            dirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
