/*
 * Routes a photo tap straight to the editor, or through a waiting dialog first when an
 * interstitial is already loaded.
 */
package listeners

import adapters.PhotoAdapter
import android.os.Handler
import android.os.Looper
import app.ads.AdHolder
import app.dialog.ShowAdsDialog
import app.fragments.listeners.AdDialogRunnable
import com.mirorix.photoeditor.photolab.model.PhotoModel
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity

class PhotoSelectListener(private val activity: ChoosePhotoActivity) : PhotoAdapter.PhotoItemClickListener {
    override fun onPhotoClick(photoModel: PhotoModel, position: Int) {
        if (AdHolder.interstitialLoaded) {
            val dialog = ShowAdsDialog(activity)
            dialog.show()
            val handler = Handler(Looper.getMainLooper())
            // The 1000 ms delay keeps ShowAdsDialog on screen for a second before AdDialogRunnable
            // receives the activity, photo and dialog.
            handler.postDelayed(AdDialogRunnable(activity, photoModel, dialog), 1000)
        } else {
            activity.openEditor(photoModel.pathPhoto)
        }
    }
}
