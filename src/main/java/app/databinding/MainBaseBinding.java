/*
 * Declares the abstract binding base for the main screen, keeping the bottom navigation bar, the
 * toolbar's nested binding and the root FrameLayout as final fields. The constructor stores
 * fl_root_main as rootFrame and toolbar_main as toolbarMain. setVariable accepts any id as
 * handled, and onFieldChange reports no change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBaseBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationView bottomNavigation;

    /**
     * Holds a nested binding object rather than a View, so toolbar views are reached through it.
     */
    @NonNull
    public final AbstractIconBinding toolbarMain;

    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Parameter order is bottom navigation, toolbar binding, root frame; MainBinding supplies
     * slots 3, 1, 2 in that order.
     */
    public MainBaseBinding(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNavigation, AbstractIconBinding toolbar_main, FrameLayout fl_root_main) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.toolbarMain = toolbar_main;
        this.rootFrame = fl_root_main;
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
