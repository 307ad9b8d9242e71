/*
 * Holds final, non-null references to a photo screen's toolbar buttons, an ad container and the
 * displayed photo. The constructor receives these views from a concrete binding and stores them
 * under field names that differ from its parameter names: for example, backButton becomes ivBack
 * and adContainer becomes containerAdView. Calling code then reads the fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerAdView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView photoView;
    @NonNull
    public final ImageView ivShare;

    public PhotoToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout adContainer
        , ImageView backButton
        , ImageView deleteButton
        , ImageView moreButton
        , ImageView photoView
        , ImageView shareButton
        , LinearLayout llBottom
        , RelativeLayout toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAdView = adContainer;
        this.ivBack = backButton;
        this.ivDelete = deleteButton;
        this.ivMore = moreButton;
        this.photoView = photoView;
        this.ivShare = shareButton;
    }

}
