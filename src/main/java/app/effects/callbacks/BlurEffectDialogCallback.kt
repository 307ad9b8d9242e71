package app.effects.callbacks

import adlisteners.DialogCallback
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.BlurEffectActivity

/**
 * Starts the processing task from the ads dialog, or dismisses the dialog on cancel.
 */
class BlurEffectDialogCallback(
    private val activity: BlurEffectActivity,
    private val dialog: ShowAdsDialog
) : DialogCallback() {
    override fun onConfirm() {
        // The task runs with no arguments. Only confirm also loads an interstitial ad.
        activity.ProcessTask().execute(*arrayOfNulls<String>(0))
        BlurEffectActivity.originalBitmap
        activity.loadInterstitialAd()
    }
    override fun onRetry() {
        // Retry only restarts the processing task, with no interstitial ad.
        activity.ProcessTask().execute(*arrayOfNulls<String>(0))
    }
    override fun onCancel() {
        dialog.dismiss()
    }
}
