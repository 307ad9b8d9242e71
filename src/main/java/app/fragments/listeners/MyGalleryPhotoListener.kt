/*
 * Opens a tapped gallery photo in ViewPhotoActivity. It stores the tapped position on
 * MyGalleryFragment, passes the photo path as the PATH_PHOTO extra, and starts the activity for
 * result with request code 1 and custom animations.
 */
package app.fragments.listeners

import adapters.PhotoAdapter
import android.content.Intent
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.model.PhotoModel
import com.mirorix.photoeditor.photolab.ui.activities.ViewPhotoActivity
import com.mirorix.photoeditor.photolab.ui.fragments.MyGalleryFragment

class MyGalleryPhotoListener(private val fragment: MyGalleryFragment)
    : PhotoAdapter.PhotoItemClickListener {

    override fun onPhotoClick(photoModel: PhotoModel, position: Int) {
        fragment.apply {
            selectedPosition = position
            val intent = Intent(activity, ViewPhotoActivity::class.java)
            intent.putExtra("PATH_PHOTO", photoModel.pathPhoto)
            // If the fragment has no activity, neither the launch nor the transition happens.
            activity?.startActivityForResult(intent, 1)
            activity?.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
        }
    }
}
