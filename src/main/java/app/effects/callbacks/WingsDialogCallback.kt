package app.effects.callbacks

import app.callbacks.FullScreenAdListener
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity

/**
 * Saves once the interstitial closes or fails to load; closes the waiting dialog when the ad shows.
 */
class WingsDialogCallback(
    private val activity: WingsEffectActivity,
    private val dialog: ShowAdsDialog
) : FullScreenAdListener() {

    /**
     * A closed ad saves and loads the next ad; a failed ad only saves; a shown ad dismisses.
     */
    override fun onAdDismissed() {
        activity.SaveImageTask().execute()
        activity.loadInterstitialAd()
    }

    override fun onAdFailedToLoad() {
        activity.SaveImageTask().execute()
    }

    override fun onAdShowed() {
        dialog.dismiss()
    }
}
