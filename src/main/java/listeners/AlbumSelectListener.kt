/*
 * Handles an album tap by hiding the album list, putting the album name on the folder view and
 * reloading the photo grid.
 */
package listeners

import adapters.AlbumAdapter
import com.mirorix.photoeditor.photolab.model.AlbumPhotoModel
import com.mirorix.photoeditor.photolab.model.PhotoModel
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity

class AlbumSelectListener(private val activity: ChoosePhotoActivity) : AlbumAdapter.AlbumItemClickListener {

    override fun onItemClick(album: AlbumPhotoModel, position: Int) {
        activity.hideAlbumList()
        activity.binding.folderNameView.text = album.name
        // The adapter gets a copy rather than album.listPhoto itself, and a null photoAdapter
        // skips the reload.
        val newPhotos: MutableList<PhotoModel> = ArrayList()
        newPhotos.addAll(album.listPhoto)
        activity.photoAdapter?.setPhotos(newPhotos)
    }
}
