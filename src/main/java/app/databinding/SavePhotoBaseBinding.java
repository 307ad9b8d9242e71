/*
 * Abstract base that stores eight views of a save-photo screen as public final fields, set once in
 * the constructor from positional arguments. A subclass maps the layout, casts each slot and
 * passes the views in parameter order; nothing here binds data or tracks dirty state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SavePhotoBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivRate;

    @NonNull
    public final ImageView ivThumbPhoto;

    @NonNull
    public final LinearLayout llContainerAds;

    @NonNull
    public final RelativeLayout rlContainerShare;

    @NonNull
    public final TextView tvNamePhoto;

    @NonNull
    public final TextView tvPathPhoto;


    /**
     * rlToolbar and tvShare are taken but not stored; the other eight become fields. Subclasses
     * must supply all ten views in this exact order.
     */
    public SavePhotoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                                     , ImageView ivBackParam
                                     , ImageView ivHomeParam
                                     , ImageView ivRateParam
                                     , ImageView ivThumbPhotoParam
                                     , LinearLayout llContainerAdsParam
                                     , RelativeLayout rlNativeAdsParam
                                     , RelativeLayout rlToolbarParam
                                     , TextView tvNamePhotoParam
                                     , TextView tvPathPhotoParam
                                     , TextView tvShareParam
                                    ) {
        // ViewDataBinding must receive the component, root and local field count before any field
        // is assigned, because Java requires super() to come first.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBackParam;
        this.ivHome = ivHomeParam;
        this.ivRate = ivRateParam;
        this.ivThumbPhoto = ivThumbPhotoParam;
        this.llContainerAds = llContainerAdsParam;
        // The sixth argument, rlNativeAdsParam, fills rlContainerShare; SavePhotoBinding passes
        // slot 1 here, the view that contains the included share layout.
        this.rlContainerShare = rlNativeAdsParam;
        this.tvNamePhoto = tvNamePhotoParam;
        this.tvPathPhoto = tvPathPhotoParam;
    }

}
