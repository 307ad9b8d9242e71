package app.effects.callbacks

import app.callbacks.FullScreenAdListener
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity

/**
 * Starts the processing task from the ads dialog, or dismisses the dialog on cancel.
 */
class FrameEffectDialogCallback(
    private val activity: FrameEffectActivity,
    private val dialog: ShowAdsDialog
) : FullScreenAdListener() {
    override fun onAdDismissed() {
        // The task runs with no arguments. Only confirm also loads an interstitial ad.
        activity.AsyncSaveTask().execute(*arrayOfNulls<String>(0))
        activity.loadInterstitialAd()
    }
    override fun onAdFailedToLoad() {
        // Retry only restarts the processing task, with no interstitial ad.
        activity.AsyncSaveTask().execute(*arrayOfNulls<String>(0))
    }
    override fun onAdShowed() {
        dialog.dismiss()
    }
}
