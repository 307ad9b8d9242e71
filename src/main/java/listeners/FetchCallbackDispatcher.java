/*
 * Applies the result lists of photo loads to either the photo-choosing activity or the gallery
 * fragment. It updates the stored list and its adapter, and for the fragment it also toggles an
 * empty-state image.
 */
package listeners;

import android.widget.ImageView;

import com.mirorix.photoeditor.photolab.model.AlbumPhotoModel;
import com.mirorix.photoeditor.photolab.model.PhotoModel;
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity;
import com.mirorix.photoeditor.photolab.ui.fragments.MyGalleryFragment;

import adapters.AlbumAdapter;
import adapters.PhotoAdapter;
import io.reactivex.functions.Function;
import kotlin.Unit;
import app.util.ViewUtils;

import java.util.ArrayList;


/**
 * Routes callbacks by kind. apply handles kind 0 for the activity and kind 1 for the fragment.
 */
public final class FetchCallbackDispatcher implements Function<Object, Object> {

    /**
     * Cast back to the activity or the fragment according to kind.
     */
    public final Object target;
    public final int kind;

    public FetchCallbackDispatcher(ChoosePhotoActivity choosePhotoActivity) {
        this.kind = 0;
        this.target = choosePhotoActivity;
    }

    public FetchCallbackDispatcher(MyGalleryFragment myGalleryFragment) {
        this.kind = 1;
        this.target = myGalleryFragment;
    }

    @Override
    public Object apply(Object object) {
        switch (this.kind) {
            case 0:
                ChoosePhotoActivity activity = (ChoosePhotoActivity) this.target;
                ArrayList<AlbumPhotoModel> list = (ArrayList) object;
                // Albums are appended, not replaced, so repeated calls accumulate; the adapter
                // then receives a full copy of albumList. An empty list changes nothing.
                if (list.size() > 0) {
                    activity.albumList.addAll(list);
                    AlbumAdapter albumAdapter = activity.albumAdapter;
                    // If the adapter does not exist yet, only albumList is updated.
                    if (albumAdapter != null) {
                        ArrayList<AlbumPhotoModel> albums = activity.albumList;
                        albumAdapter.albums.clear();
                        albumAdapter.albums.addAll(albums);
                        albumAdapter.notifyDataSetChanged();
                    }
                }
                return Unit.INSTANCE;
            default:
                MyGalleryFragment fragment = (MyGalleryFragment) this.target;
                ArrayList<PhotoModel> photos = (ArrayList) object;
                // A non-empty result replaces the fragment's photos and hides the empty image. An
                // empty result shows the image but leaves any earlier photos in place.
                if (photos.size() > 0) {
                    fragment.photos.clear();
                    fragment.photos.addAll(photos);
                    PhotoAdapter photoAdapter = fragment.adapter;
                    // If the adapter does not exist yet, only the stored photos change.
                    if (photoAdapter != null) {
                        photoAdapter.setPhotos(fragment.photos);
                    }
                    ImageView imageView = fragment.getBinding().ivEmptyPhoto;
                    ViewUtils.makeGone(imageView);
                } else {
                    ImageView imageView = fragment.getBinding().ivEmptyPhoto;
                    ViewUtils.makeVisible(imageView);
                }
                return Unit.INSTANCE;
        }
    }
}
