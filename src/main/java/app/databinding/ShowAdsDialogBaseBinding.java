/*
 * Abstract base that only passes the component, root and local field count to ViewDataBinding;
 * subclasses supply all binding behaviour.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding with no view fields. Only the root is held by ViewDataBinding.
 */
public abstract class ShowAdsDialogBaseBinding extends ViewDataBinding {

    public ShowAdsDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
      super(_bindingComponent, _root, _localFieldCount);
    }
}
