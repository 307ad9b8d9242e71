/*
 * Holds a layout's views as public final fields: an ad container, arrow, back and camera icons,
 * folder and camera rows, an album container, album and photo RecyclerViews, and a folder name
 * TextView. The constructor receives them by position and assigns each to one field. Its toolBar
 * argument is accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PhotoPickerBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout containerAdView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCamera;

    @NonNull
    public final LinearLayout llChooseFolder;

    @NonNull
    public final LinearLayout llChoosePhotoFromCamera;

    @NonNull
    public final RelativeLayout rlContainerAlbum;

    @NonNull
    public final RecyclerView albumRecyclerView;

    @NonNull
    public final RecyclerView photoRecyclerView;

    @NonNull
    public final TextView folderNameView;

    /**
     * Subclasses must pass arguments in exactly this order, because the two RecyclerView
     * parameters sit side by side and swapping the album and photo lists would still compile while
     * wiring the wrong fields.
     */
    public PhotoPickerBaseBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RelativeLayout adContainer,
            ImageView arrowIcon,
            ImageView backButton,
            ImageView cameraButton,
            LinearLayout folderLayout,
            LinearLayout cameraLayout,
            RelativeLayout albumContainer,
            RelativeLayout toolBar,
            RecyclerView albumRecyclerView,
            RecyclerView photoRecyclerView,
            TextView folderNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerAdView = adContainer;
        this.ivArrow = arrowIcon;
        this.ivBack = backButton;
        this.ivCamera = cameraButton;
        this.llChooseFolder = folderLayout;
        this.llChoosePhotoFromCamera = cameraLayout;
        this.rlContainerAlbum = albumContainer;
        this.albumRecyclerView = albumRecyclerView;
        this.photoRecyclerView = photoRecyclerView;
        this.folderNameView = folderNameView;
    }
}
