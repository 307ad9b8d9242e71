package app.effects.callbacks

import app.callbacks.FullScreenAdListener
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.MotionEffectActivity

/**
 * Saves once the interstitial closes or fails to load; closes the waiting dialog when the ad shows.
 */
class MotionEffectDialogCallback(
    private val activity: MotionEffectActivity,
    private val dialog: ShowAdsDialog
) : FullScreenAdListener() {
    override fun onAdDismissed() {
        // A closed ad starts the save and loads the next interstitial; a failed ad only starts it.
        activity.ProcessTask().execute(*arrayOfNulls<String>(0))
        activity.loadInterstitialAd()
    }
    override fun onAdFailedToLoad() {
        activity.ProcessTask().execute(*arrayOfNulls<String>(0))
    }
    /**
     * A shown ad closes the waiting dialog without starting the save.
     */
    override fun onAdShowed() {
        dialog.dismiss()
    }
}
