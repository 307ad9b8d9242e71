/*
 * Holds the empty-state image and the photo list of a gallery layout as final fields, set once
 * from the constructor's arguments after the superclass has received the component, root and field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the empty-gallery image and the list of saved photos.
 */
public abstract class MyGalleryBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivEmptyPhoto;

    @NonNull
    public final RecyclerView rvMyPhoto;

    /**
     * Both views are kept as given, in this order.
     */
    public MyGalleryBaseBinding(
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
