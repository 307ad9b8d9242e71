package app.effects.callbacks

import app.callbacks.FullScreenAdListener
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity

/**
 * Saves once the interstitial closes or fails to load; closes the waiting dialog when the ad shows.
 */
class PixLabEffectDialogCallback(
    private val activity: PixLabEffectActivity,
    private val dialog: ShowAdsDialog
) : FullScreenAdListener() {
    override fun onAdDismissed() {
        // The task runs with no arguments. Only a closed ad also loads the next interstitial ad.
        activity.SaveImageTask().execute(*arrayOfNulls<String>(0))
        activity.loadInterstitialAd()
    }
    override fun onAdFailedToLoad() {
        // A failed ad only starts the save task, with no interstitial ad.
        activity.SaveImageTask().execute(*arrayOfNulls<String>(0))
    }
    /**
     * A shown ad closes the waiting dialog without starting the save.
     */
    override fun onAdShowed() {
        dialog.dismiss()
    }
}
