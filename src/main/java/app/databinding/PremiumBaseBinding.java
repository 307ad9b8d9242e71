/*
 * Abstract base for a binding that keeps no view fields; it only forwards the component, root and
 * local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no view fields; only the root is bound.
 */
public abstract class PremiumBaseBinding extends ViewDataBinding {

    public PremiumBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                                    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
