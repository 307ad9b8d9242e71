package app.effects.callbacks

import app.ads.callbacks.DialogCallback
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity

class DripFullScreenAdHandler(
    private val activity: DripEffectActivity,
    private val dialog: ShowAdsDialog
) : DialogCallback() {
    override fun onAdDismissed() {
        dialog.dismiss()
    }

    /**
     * Once loading completes, the image is saved and another interstitial is requested; a retry
     * only saves.
     */
    override fun onLoadComplete() {
        activity.SaveImageTask().execute()
        activity.loadInterstitialAd()
    }

    override fun onAdRetry() {
        activity.SaveImageTask().execute()
    }
}
