package app.effects.callbacks

import app.callbacks.FullScreenAdListener
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity

class DripFullScreenAdHandler(
    private val activity: DripEffectActivity,
    private val dialog: ShowAdsDialog
) : FullScreenAdListener() {
    override fun onAdShowed() {
        dialog.dismiss()
    }

    /**
     * Once the ad is closed, the image is saved and another interstitial is requested; a failed
     * ad only saves.
     */
    override fun onAdDismissed() {
        activity.SaveImageTask().execute()
        activity.loadInterstitialAd()
    }

    override fun onAdFailedToLoad() {
        activity.SaveImageTask().execute()
    }
}
