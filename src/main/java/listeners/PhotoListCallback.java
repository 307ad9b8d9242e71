/*
 * Loads all-photos results into the photo-choosing activity by replacing its photo list, adding an
 * all-photos album and refreshing the album adapter, while accept advances the page counter.
 */
package listeners;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.model.AlbumPhotoModel;
import com.mirorix.photoeditor.photolab.model.PhotoModel;
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity;

import adapters.AlbumAdapter;
import adapters.PhotoAdapter;
import kotlin.Unit;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public final class PhotoListCallback implements Function<Object, Object>, Consumer<Object> {

    public final ChoosePhotoActivity activity;

    public PhotoListCallback(ChoosePhotoActivity choosePhotoActivity, int kind) {
        this.activity = choosePhotoActivity;
    }

    @Override
    public Object apply(Object object) {
        ArrayList<PhotoModel> list = (ArrayList) object;
        // An empty result changes nothing. Otherwise the list replaces photoList, and the new
        // album is built from photoList with the literal id "null".
        if (list.size() > 0) {
            activity.photoList.clear();
            activity.photoList.addAll(list);
            PhotoAdapter photoAdapter = activity.photoAdapter;
            if (photoAdapter != null) {
                photoAdapter.setPhotos(activity.photoList);
            }
            AlbumPhotoModel albumPhotoModel = new AlbumPhotoModel("null", activity.getResources().getString(R.string.text_all_photos), activity.photoList);
            // Appended on every non-empty call, so repeated calls add more than one all-photos
            // entry.
            activity.albumList.add(albumPhotoModel);
            ArrayList<AlbumPhotoModel> albums = activity.loadAlbums();
            // The adapter is refilled only when loadAlbums returns something and the adapter
            // exists.
            if (!albums.isEmpty()) {
                AlbumAdapter albumAdapter = activity.albumAdapter;
                if (albumAdapter != null) {
                    albumAdapter.albums.clear();
                    albumAdapter.albums.addAll(albums);
                    albumAdapter.notifyDataSetChanged();
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public void accept(Object object) {
        // Advances the activity's page counter by one, and the argument is ignored.
        activity.pageIndex++;
    }
}
