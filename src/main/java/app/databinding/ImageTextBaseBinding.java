/*
 * Declares the abstract binding base for a row with an arrow image, a thumbnail image, and name
 * and size texts. The constructor passes only the component, root and field count to
 * ViewDataBinding. The hooks accept any variable id as handled and report no field change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public ImageTextBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView iv_arrow_album, ImageView iv_thumbnail_album, TextView tv_name_album, TextView tv_size_album) {
        super(bindingComponent, root, localFieldCount);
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
