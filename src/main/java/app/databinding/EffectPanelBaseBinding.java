package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes a preview image and the effect list shown beside it.
 */
public abstract class EffectPanelBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivEmptyPhoto;

    @NonNull
    public final RecyclerView rvMyPhoto;

    /**
     * Both views are kept as given, in this order.
     */
    public EffectPanelBaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView ivEmptyPhoto,
            RecyclerView rvMyPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmptyPhoto = ivEmptyPhoto;
        this.rvMyPhoto = rvMyPhoto;
    }
}
