/*
 * Abstract ViewDataBinding parent for a layout of twelve share icons. The constructor forwards
 * only the component, root and field count to ViewDataBinding. The overrides accept any variable
 * and never request a rebind for a field change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a layout with twelve icon views, ivShareFb to ivShareZalo, passed by position in
 * constructor order.
 */
public abstract class IconGridBindingBase extends ViewDataBinding {

    /**
     * All twelve views share the ImageView type, so a subclass that swaps two arguments still
     * compiles. Only the parameter order decides which view lands where.
     */
    public IconGridBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageView ivShareFb
            , ImageView ivShareInstagram
            , ImageView ivShareMessage
            , ImageView ivShareMore
            , ImageView ivSharePinterest
            , ImageView ivShareSkype
            , ImageView ivShareSpotify
            , ImageView ivShareTiktok
            , ImageView ivShareTwitter
            , ImageView ivShareViber
            , ImageView ivShareYoutube
            , ImageView ivShareZalo
    ) {
        // Forwards localFieldCount, which sizes ViewDataBinding's table of observed fields.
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
