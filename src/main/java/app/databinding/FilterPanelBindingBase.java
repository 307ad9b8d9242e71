/*
 * Abstract parent for the filter panel binding. It keeps the close icon and the filter list as
 * final fields taken from constructor arguments. ImageEditorBindingBase reaches both through its
 * filterBinding field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for the filter panel binding. ivCloseFilter takes the first view argument and
 * rvFilter the third.
 */
public abstract class FilterPanelBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ivCloseFilter;

    /**
     * Assigned from the filterList parameter.
     */
    @NonNull
    public final RecyclerView rvFilter;

    /**
     * A caller must keep the order close icon, top layout, list, as FilterPanelBinding does.
     */
    public FilterPanelBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  ImageView closePanel, RelativeLayout topLayout, RecyclerView filterList) {
        super(bindingComponent, root, localFieldCount);
        this.ivCloseFilter = closePanel;
        this.rvFilter = filterList;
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
