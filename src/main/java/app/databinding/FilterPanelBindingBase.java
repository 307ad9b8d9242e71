package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for the filter panel binding. closeImage takes the first view argument and
 * filterList the third.
 */
public abstract class FilterPanelBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RecyclerView filterList;

    public FilterPanelBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  ImageView closePanel, RelativeLayout topLayout, RecyclerView filterList) {
        super(bindingComponent, root, localFieldCount);
        this.closeImage = closePanel;
        this.filterList = filterList;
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
