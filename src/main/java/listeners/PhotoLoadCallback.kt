package listeners

import app.callbacks.FullScreenAdListener
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.model.PhotoModel
import com.mirorix.photoeditor.photolab.ui.activities.ChoosePhotoActivity

class PhotoLoadCallback(private val activity: ChoosePhotoActivity, private val model: PhotoModel, private val dialog: ShowAdsDialog) :
    FullScreenAdListener() {
    override fun onAdDismissed() {
        activity.openEditor(model.pathPhoto)
        activity.loadInterstitialAd()
    }

    /**
     * A failed load still opens the editor, so the user is not stuck on the ad.
     */
    override fun onAdFailedToLoad() {
        activity.openEditor(model.pathPhoto)
    }

    /**
     * Once the ad shows, only the waiting dialog closes; the editor opens on dismissal.
     */
    override fun onAdShowed() {
        dialog.dismiss()
    }
}
