package app.effects.callbacks

import adlisteners.DialogCallback
import app.dialog.ShowAdsDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.MotionEffectActivity

/**
 * Starts the processing task from the ads dialog, or dismisses the dialog on cancel.
 */
class MotionEffectDialogCallback(
    private val activity: MotionEffectActivity,
    private val dialog: ShowAdsDialog
) : DialogCallback() {
    override fun onConfirm() {
        // Confirm starts processing and then calls applyEffect. Retry only restarts the task.
        activity.ProcessTask().execute(*arrayOfNulls<String>(0))
        MotionEffectActivity.cachedBitmap
        activity.applyEffect()
    }
    override fun onRetry() {
        activity.ProcessTask().execute(*arrayOfNulls<String>(0))
    }
    /**
     * Cancel closes the dialog without starting any processing.
     */
    override fun onCancel() {
        dialog.dismiss()
    }
}
