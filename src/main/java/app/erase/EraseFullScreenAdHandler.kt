package app.erase

import app.callbacks.FullScreenAdListener
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity

class EraseFullScreenAdHandler(
    private val activity: EraseActivity,
    private val dialog: ShowAdsDialog
) : FullScreenAdListener() {
    override fun onAdShowed() {
        dialog.dismiss()
    }

    /**
     * Once the ad is dismissed, the result is saved and another interstitial is requested; an ad
     * that fails to load only saves.
     */
    override fun onAdDismissed() {
        activity.saveResult()
        activity.loadInterstitialAd()
    }

    override fun onAdFailedToLoad() {
        activity.saveResult()
    }
}
