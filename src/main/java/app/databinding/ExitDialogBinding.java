/*
 * Binds the exit dialog layout. mapBindings places six views in slots 1 to 6 and the
 * RelativeLayout root in slot 0. The private constructor hands the six views to
 * ExitDialogBindingBase, clears the root's tag, stores this object under the dataBinding tag and
 * calls invalidateAll. The dirtyFlags state then moves from 1, which means pending, to 0 in
 * executeBindings, and no view property is changed on the way.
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

import com.mirorix.photoeditor.photolab.R;

public class ExitDialogBinding extends ExitDialogBindingBase {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The view at slot 4 is found by the androidx core library's text id rather than by an app
        // id.
        viewIdMap.put(R.id.rl_container_ads, 1);
        viewIdMap.put(R.id.iv_exit, 2);
        viewIdMap.put(R.id.ll_ads, 3);
        viewIdMap.put(androidx.core.R.id.text, 4);
        viewIdMap.put(R.id.tv_cancel, 5);
        viewIdMap.put(R.id.tv_exit, 6);
    }

    public long dirtyFlags;

    public ExitDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the six mapped ids plus the root slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    /**
     * Argument order is not slot order: slot 2 comes first, then slot 3, then slot 1, then slots 4
     * to 6. For example, ll_ads at slot 3 is the second argument.
     */
    private ExitDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Through the base class, ivExit ends up as iv_exit, tvCancel as tv_cancel and
        // tvExit as tv_exit.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.dirtyFlags = -1L;

        RelativeLayout rootLayout = (RelativeLayout) bindings[0];
        // The root at slot 0 must be a RelativeLayout for this cast to succeed. Its plain tag is
        // then cleared.
        rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags under the monitor that hasPendingBindings and executeBindings also
            // take.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is still owed.
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears dirtyFlags. This method sets no view property.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable as handled without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
