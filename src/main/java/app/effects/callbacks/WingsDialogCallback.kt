package app.effects.callbacks

import app.callbacks.FullScreenAdListener
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity

/**
 * Handles the dialog's button callbacks.
 */
class WingsDialogCallback(
    private val activity: WingsEffectActivity,
    private val dialog: ShowAdsDialog
) : FullScreenAdListener() {

    /**
     * Yes saves and shows the logo layout; retry only saves again; cancel just dismisses.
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
