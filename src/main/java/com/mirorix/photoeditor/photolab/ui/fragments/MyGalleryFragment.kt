/*
 * Lists the photos saved under PhotoSaveConfig.photoLabDirectory in a three-column grid.
 * setupViews asks the media scanner to index that directory, binds a PhotoAdapter with a
 * MyGalleryPhotoListener, then queries MediaStore for images whose path contains the directory and
 * keeps those whose file still exists. The resulting list passes through an RxJava chain whose map
 * step is FetchCallbackDispatcher and whose success and error go to ResultHandler.CONSUMER and
 * ActionHandler. The subscription is kept in disposables and disposed in onDestroyView.
 */
package com.mirorix.photoeditor.photolab.ui.fragments

import android.media.MediaScannerConnection
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import adapters.PhotoAdapter
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.base.BaseFragment
import com.mirorix.photoeditor.photolab.model.PhotoModel
import app.config.PhotoSaveConfig
import app.databinding.MyGalleryBaseBinding
import app.fragments.listeners.ActionHandler
import app.fragments.listeners.MyGalleryPhotoListener
import app.fragments.listeners.ResultHandler
import listeners.FetchCallbackDispatcher
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class MyGalleryFragment : BaseFragment<MyGalleryBaseBinding>() {

    @JvmField
    val photos = ArrayList<PhotoModel>()
    @JvmField
    var adapter: PhotoAdapter? = null
    /**
     * Holds the gallery subscription so that onDestroyView can cancel it.
     */
    val disposables = CompositeDisposable()
    var selectedPosition = -1

    override fun getLayoutId() = R.layout.fragment_my_gallery

    /**
     * The media scan is asynchronous and its callback is empty, so the query below may run before
     * newly scanned files are indexed.
     */
    override fun setupViews() {
        // Make sure freshly saved photos are indexed by the media store
        MediaScannerConnection.scanFile(
            activity,
            arrayOf(
                PhotoSaveConfig.photoLabDirectory
            ), null
        ) { _, uri -> }

        adapter = PhotoAdapter()

        val layoutManager = GridLayoutManager(activity, 3)

        binding.rvMyPhoto.apply {
            this.setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = this@MyGalleryFragment.adapter
        }


        adapter?.listener = MyGalleryPhotoListener(this)

        if (activity != null) {
            val directory = PhotoSaveConfig.photoLabDirectory
            val foundPhotos = ArrayList<PhotoModel>()
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val columnPath = MediaStore.Images.Media.DATA
            val columnName = MediaStore.Images.Media.DISPLAY_NAME
            val projection = arrayOf(columnPath, MediaStore.Images.Media._ID, columnName)
            // The LIKE pattern wraps the directory in %, so any DATA path containing it matches,
            // including files in its subfolders.
            val selection = "$columnPath like ? "
            val selectionArgs = arrayOf("%$directory%")
            // No ASC or DESC is given, so rows come in ascending order, oldest modification first.
            val orderBy = MediaStore.Video.Media.DATE_MODIFIED
            val cursor = activity!!.contentResolver.query(
                uri,
                projection, selection, selectionArgs, orderBy
            )
            if (cursor != null) {
                val count = cursor.count
                if (count > 0) {
                    var i = 0
                    // Rows are read by absolute position from 0 to count - 1.
                    while (i < count) {
                        cursor.moveToPosition(i)
                        val indexPath = cursor.getColumnIndex(columnPath)
                        val indexName = cursor.getColumnIndex(columnName)
                        val pathPhoto = cursor.getString(indexPath)
                        val photoName = cursor.getString(indexName)

                        val photoModel = PhotoModel(pathPhoto)

                        // Skip entries whose file no longer exists on disk
                        if (File(pathPhoto).exists()) {
                            foundPhotos.add(photoModel)
                        }
                        i++
                    }
                }
                // The cursor is closed after reading; a null cursor or zero rows leaves
                // foundPhotos empty, and that empty list still goes through the chain below.
                cursor.close()
            }

            // Process the found photos in the background and deliver them on the main thread
            val disposable = Single.just(foundPhotos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(
                    FetchCallbackDispatcher(this@MyGalleryFragment)
                )
                .subscribe(ResultHandler.CONSUMER, ActionHandler(this@MyGalleryFragment))
            // In the chain above, map follows observeOn, so FetchCallbackDispatcher runs on the
            // main thread; subscribeOn(io) only moves the emission of the list, which is already
            // built.
            disposables.add(disposable)
        }
    }

    override fun onDestroyView() {
        // Disposing cancels a pending subscription, so no result reaches a fragment whose view is
        // gone.
        disposables.dispose()
        super.onDestroyView()
    }

    override fun setupListeners() {

    }

    override fun setupData() {

    }
}
