package listeners;

import android.os.Bundle;
import android.widget.ImageView;

import com.mirorix.photoeditor.photolab.model.AlbumPhotoModel;
import com.mirorix.photoeditor.photolab.model.PhotoModel;
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity;
import com.mirorix.photoeditor.photolab.ui.fragments.MyGalleryFragment;
import com.google.firebase.abt.AbtException;

import adapters.AlbumPhotoAdapter;
import adapters.PhotoAdapter;
import analytics.AnalyticsProxy;
import async.PendingTask;
import config.ConfigCache;
import config.ConfigStorage;
import app.databinding.EffectPanelBaseBinding;
import eventlog.EventLogger;
import kotlin.Unit;
import reactive.Mapper;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Routes callbacks by kind. apply handles kind 0 for the activity and kind 1 for the fragment. d
 * handles kind 4 for the latch and kind 5 for remote config. logEvent handles kind 3.
 */
public final class FetchCallbackDispatcher implements Mapper, EventLogger, com.google.android.gms.tasks.a_2 {

    public final Object target;
    public final int kind;

    public FetchCallbackDispatcher(AnalyticsProxy analyticsProxy) {
        this.kind = 3;
        this.target = analyticsProxy;
    }

    public FetchCallbackDispatcher(ChoosePhotoActivity choosePhotoActivity) {
        this.kind = 0;
        this.target = choosePhotoActivity;
    }

    public FetchCallbackDispatcher(MyGalleryFragment myGalleryFragment) {
        this.kind = 1;
        this.target = myGalleryFragment;
    }

    public FetchCallbackDispatcher(com.google.firebase.remoteconfig.a_2 remoteConfig) {
        this.kind = 5;
        this.target = remoteConfig;
    }

    public FetchCallbackDispatcher(CountDownLatch countDownLatch) {
        this.kind = 4;
        this.target = countDownLatch;
    }

    @Override
    public Object apply(Object object) {
        // Any kind other than 0 falls into the fragment branch, so the cast succeeds only for kind
        // 1.
        switch (this.kind) {
            case 0:
                ChoosePhotoActivity activity = (ChoosePhotoActivity) this.target;
                ArrayList<AlbumPhotoModel> list = (ArrayList) object;
                // An empty result changes nothing. A non-empty one is appended to the existing
                // albums, and the adapter is then reloaded with the whole list.
                if (list.size() > 0) {
                    activity.albumList.addAll(list);
                    AlbumPhotoAdapter albumPhotoAdapter = activity.albumAdapter;
                    if (albumPhotoAdapter != null) {
                        ArrayList<AlbumPhotoModel> albums = activity.albumList;
                        albumPhotoAdapter.albums.clear();
                        albumPhotoAdapter.albums.addAll(albums);
                        albumPhotoAdapter.notifyDataSetChanged();
                    }
                }
                return Unit.INSTANCE;
            default:
                MyGalleryFragment fragment = (MyGalleryFragment) this.target;
                ArrayList<PhotoModel> photos = (ArrayList) object;
                // A non-empty result replaces the photos and hides the empty image. An empty
                // result shows that image but leaves the old photos in place.
                if (photos.size() > 0) {
                    fragment.photos.clear();
                    fragment.photos.addAll(photos);
                    PhotoAdapter photoAdapter = fragment.adapter;
                    if (photoAdapter != null) {
                        photoAdapter.setPhotos(fragment.photos);
                    }
                    ImageView imageView = ((EffectPanelBaseBinding) fragment.getBinding()).ivEmptyPhoto;
                    ViewUtils.makeGone(imageView);
                } else {
                    ImageView imageView2 = ((EffectPanelBaseBinding) fragment.getBinding()).ivEmptyPhoto;
                    ViewUtils.makeVisible(imageView2);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        ((AnalyticsProxy) this.target).eventLogger.logEvent(name, bundle);
    }

    @Override
    public Object d(PendingTask task) {
        switch (this.kind) {
            case 4:
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                // Counts down whether or not the task succeeded, so a waiter is never left blocked
                // by a failed task.
                countDownLatch.countDown();
                return null;
            default:
                com.google.firebase.remoteconfig.a_2 remoteConfig = (com.google.firebase.remoteconfig.a_2) this.target;
                boolean result = false;
                // On success the cached task is reset and the stored file is deleted before
                // experiments are updated.
                if (task.isSuccessful()) {
                    ConfigCache cache = remoteConfig.c;
                    synchronized (cache) {
                        cache.cachedTask = com.google.android.gms.tasks.c_2.d(null);
                    }
                    ConfigStorage storage = cache.storage;
                    synchronized (storage) {
                        storage.context.deleteFile(storage.fileName);
                    }
                    if (task.getResult() != null) {
                        JSONArray experiments = ((com.google.firebase.remoteconfig.internal.a_2) task.getResult()).c;
                        // The experiment update is skipped when a is null. JSON and AbtException
                        // failures are swallowed and do not change the result.
                        if (remoteConfig.a != null) {
                            try {
                                List<Map<String, String>> experimentList = com.google.firebase.remoteconfig.a_2.a(experiments);
                                remoteConfig.a.c(experimentList);
                            } catch (JSONException | AbtException ignored) {
                                // failures while updating experiments are ignored
                            }
                        }
                    }
                    // The result is true for any successful task, even with a null result or a
                    // failed experiment update.
                    result = true;
                }
                return result;
        }
    }
}
