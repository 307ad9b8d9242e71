/*
 * Binds a layout whose root FrameLayout holds a progress bar. mapBindings fills a two-slot array:
 * the root goes in slot 0 from its binding tag, and the bar goes in slot 1 from R.id.progress. The
 * constructor hands the bar to ProgressBaseBinding, keeps the root as progressContainer, tags the
 * root with this binding and calls invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mirorix.photoeditor.photolab.R;

public class ProgressFrameBinding extends ProgressBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress, 1);
    }

    /**
     * Set to 1 by invalidateAll() and to 0 by executeBindings(); no other bits are used because
     * there are no local fields.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout progressContainer;

    public ProgressFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ProgressFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            );
        // Slot 0 is the root, so progressContainer is the same FrameLayout as root; its binding
        // tag is cleared once it has been read.
        this.progressContainer = (FrameLayout) bindings[0];
        this.progressContainer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Reports pending work until executeBindings() resets dirtyFlags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
