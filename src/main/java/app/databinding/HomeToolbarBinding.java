/*
 * Concrete binding for a home toolbar with logo, premium and setting icons. A static id-to-slot
 * map drives mapBindings, and the resolved image views go to AbstractIconBinding in slot order.
 * The constructor then tags the root and calls invalidateAll, which schedules a rebind. Because
 * the layout has no variables, that rebind's executeBindings only clears the dirty flag.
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

public class HomeToolbarBinding extends AbstractIconBinding {

    @Nullable
    public static final SparseIntArray toolbarIds = new SparseIntArray();

    static {
        toolbarIds.put(R.id.iv_logo_toolbar, 1);
        toolbarIds.put(R.id.iv_premium, 2);
        toolbarIds.put(R.id.iv_setting, 3);
    }


    public long dirtyFlags = -1L;

    public HomeToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4: slot 0 for the root and slots 1 to 3 for iv_logo_toolbar, iv_premium and
        // iv_setting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, toolbarIds));
    }

    // Takes the views mapped from the layout; index 0 is the root view.
    private HomeToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 1, 2 and 3 go to ivLogo, ivPremium and ivSetting in that order; the local field
        // count is 0 because no observable is watched.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
