/*
 * Concrete binding for the error layout: it maps four view ids to fixed slots, collects those
 * views from the inflated tree and passes them to AbstractErrorBinding. The layout binds no
 * variables, so dirtyFlags only tracks whether a rebind is pending. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.R;

public class ErrorBinding extends AbstractErrorBinding {

    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is left for the
     * root, so the numbers start at 1.
     */
    @Nullable
    public static final SparseIntArray errorIds = new SparseIntArray();

    static {
        errorIds.put(R.id.iv_error, 1);
        errorIds.put(R.id.progress_bar, 2);
        errorIds.put(R.id.tv_content, 3);
        errorIds.put(R.id.tv_ok, 4);
    }


    public long dirtyFlags = -1L;

    public ErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root plus the four mapped ids; no include layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, errorIds));
    }

    // Takes the views mapped from the layout; index 0 is the root view.
    private ErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tagging the root under the dataBinding key lets DataBindingUtil.getBinding(root) return
        // this binding later.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
