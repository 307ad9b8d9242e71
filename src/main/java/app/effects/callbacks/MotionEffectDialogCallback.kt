package app.effects.callbacks

import app.callbacks.FullScreenAdListener
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.MotionEffectActivity

/**
 * Starts the processing task from the ads dialog, or dismisses the dialog on cancel.
 */
class MotionEffectDialogCallback(
    private val activity: MotionEffectActivity,
    private val dialog: ShowAdsDialog
) : FullScreenAdListener() {
    override fun onAdDismissed() {
        // Confirm starts processing and loads the next interstitial. Retry only restarts the task.
        activity.ProcessTask().execute(*arrayOfNulls<String>(0))
        activity.loadInterstitialAd()
    }
    override fun onAdFailedToLoad() {
        activity.ProcessTask().execute(*arrayOfNulls<String>(0))
    }
    /**
     * Cancel closes the dialog without starting any processing.
     */
    override fun onAdShowed() {
        dialog.dismiss()
    }
}
