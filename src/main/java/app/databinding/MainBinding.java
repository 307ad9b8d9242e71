/*
 * Binds the main screen layout, which includes a toolbar layout alongside a root FrameLayout and a
 * bottom navigation bar. The included toolbar gets its own binding, which this one registers as
 * contained and drives. invalidateAll marks both, executeBindings clears this flag and then runs
 * the toolbar's pass, and hasPendingBindings is true if either has pending work. setLifecycleOwner
 * is forwarded to the toolbar as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.mirorix.photoeditor.photolab.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainBinding extends MainBaseBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIndexMap;
    static {
        // Four slots: 0 for the root RelativeLayout, 1 for the included toolbar binding, 2 for
        // fl_root_main and 3 for bottom_navigation.
        includedLayouts = new IncludedLayouts(4);
        // Declares that the view in slot 0 (the root) includes layout_toolbar_main, whose binding
        // mapBindings places in slot 1.
        includedLayouts.setIncludes(0, new String[] {"layout_toolbar_main"}, new int[] {1}, new int[] {com.mirorix.photoeditor.photolab.R.layout.layout_toolbar_main});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.fl_root_main, 2);
        viewIndexMap.put(R.id.bottom_navigation, 3);
    }
    public long dirtyFlags = -1L;

    public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing includedLayouts makes mapBindings create the toolbar's binding instead of
        // storing a plain view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 differs from the 0 used by the single-layout bindings in this
        // package.
        super(bindingComponent, root, 1, (BottomNavigationView) bindings[3], (AbstractIconBinding) bindings[1],
                (FrameLayout) bindings[2]);
        if (this.toolbarMain != null) {
            // Makes this the toolbar binding's container, so the toolbar's rebind requests are
            // routed through this binding.
            setContainedBinding(this.toolbarMain);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs after this binding's own flags are cleared, so one pass brings the toolbar up to
        // date too.
        executeBindingsOn(toolbarMain);
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending toolbar rebind counts as pending here even when this binding's own flags are
        // 0.
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 where the other bindings use 1; any nonzero value makes hasPendingBindings
            // return true.
            dirtyFlags = 2L;
        }
        // The toolbar is marked before requestRebind() runs on this binding.
        toolbarMain.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar binding the same lifecycle owner as this binding.
        toolbarMain.setLifecycleOwner(lifecycleOwner);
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
