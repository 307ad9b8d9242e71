package app.effects.callbacks

import app.callbacks.FullScreenAdListener
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.BlurEffectActivity

/**
 * Starts the processing task from the ads dialog, or dismisses the dialog on cancel.
 */
class BlurEffectDialogCallback(
    private val activity: BlurEffectActivity,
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
    override fun onAdShowed() {
        dialog.dismiss()
    }
}
