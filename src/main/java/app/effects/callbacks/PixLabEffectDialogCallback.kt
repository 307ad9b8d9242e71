package app.effects.callbacks

import app.callbacks.FullScreenAdListener
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity

/**
 * Starts the processing task from the ads dialog, or dismisses the dialog on cancel.
 */
class PixLabEffectDialogCallback(
    private val activity: PixLabEffectActivity,
    private val dialog: ShowAdsDialog
) : FullScreenAdListener() {
    override fun onAdDismissed() {
        // The task runs with no arguments. Only confirm also loads an interstitial ad.
        activity.SaveImageTask().execute(*arrayOfNulls<String>(0))
        activity.loadInterstitialAd()
    }
    override fun onAdFailedToLoad() {
        // Retry only restarts the processing task, with no interstitial ad.
        activity.SaveImageTask().execute(*arrayOfNulls<String>(0))
    }
    /**
     * Cancel closes the dialog without starting any processing.
     */
    override fun onAdShowed() {
        dialog.dismiss()
    }
}
