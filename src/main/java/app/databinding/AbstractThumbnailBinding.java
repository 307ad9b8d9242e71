/*
 * Abstract data binding base for a single-image thumbnail layout; its constructor forwards only
 * the binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractThumbnailBinding extends ViewDataBinding {

    public AbstractThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount
                                     , ImageView ivThumbnailPhotoParam
                                    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
