/*
 * Abstract data binding base for a layout with three image views, stored in public final fields as
 * ivLogo, ivPremium and ivSetting. The subclass supplies them in that parameter order. The
 * constructor hands the binding component, root and local field count to ViewDataBinding first and
 * then assigns the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractIconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivPremium;

    @NonNull
    public final ImageView ivSetting;


    public AbstractIconBinding(Object _bindingComponent, View _root, int _localFieldCount
                                     , ImageView ivLogoParam
                                     , ImageView ivPremiumParam
                                     , ImageView ivSettingParam
                                    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogoParam;
        this.ivPremium = ivPremiumParam;
        this.ivSetting = ivSettingParam;
    }

}
