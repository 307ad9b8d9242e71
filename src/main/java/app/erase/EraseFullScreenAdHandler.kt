package app.erase

import app.ads.callbacks.DialogCallback
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity

class EraseFullScreenAdHandler(
    private val activity: EraseActivity,
    private val dialog: ShowAdsDialog
) : DialogCallback() {
    override fun onAdDismissed() {
        dialog.dismiss()
    }

    /**
     * Once loading completes, the result is saved and another interstitial is requested; a retry
     * only saves.
     */
    override fun onLoadComplete() {
        activity.saveResult()
        activity.loadInterstitialAd()
    }

    override fun onAdRetry() {
        activity.saveResult()
    }
}
