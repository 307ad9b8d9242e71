package app.effects.callbacks

import app.callbacks.DialogCallback
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity

/**
 * Handles the dialog's button callbacks.
 */
class WingsDialogCallback(
    private val activity: WingsEffectActivity,
    private val dialog: ShowAdsDialog
) : DialogCallback() {

    /**
     * Yes saves and shows the logo layout; retry only saves again; cancel just dismisses.
     */
    override fun onYes() {
        activity.SaveTask().execute()
        activity.showLogoLayout()
    }

    override fun onRetry() {
        activity.SaveTask().execute()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
