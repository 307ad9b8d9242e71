/*
 * Concrete binding for a toolbar with a back icon, a title text and a button text under a
 * RelativeLayout root. The id map fixes their slots and mapBindings resolves the views. The
 * constructor reorders them to match AbstractToolbarBinding before tagging the root and
 * invalidating. The dirty-flag methods then only record whether the scheduled rebind has run.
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
import androidx.databinding.ViewDataBinding;

import com.mirorix.photoeditor.photolab.R;

public class ToolbarBinding extends AbstractToolbarBinding {

    @Nullable
    public static final SparseIntArray toolbarIds = new SparseIntArray();

    static {
        toolbarIds.put(R.id.iv_back_toolbar, 1);
        toolbarIds.put(R.id.tv_title_toolbar, 2);
        toolbarIds.put(R.id.tv_button_toolbar, 3);
    }


    public long dirtyFlags = -1L;

    public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, toolbarIds));
    }

    // Takes the views mapped from the layout; index 0 is the root view.
    private ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 1 is the back icon, slot 3 tv_button_toolbar and slot 2 tv_title_toolbar. The
        // 3-before-2 order matches the superclass's back, button, title parameters; swapping them
        // would put the title view in tvButtonToolbar.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]);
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

    /**
     * True from invalidateAll until executeBindings runs: for example, 1 after construction and 0
     * once the rebind has run.
     */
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
