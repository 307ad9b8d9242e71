/*
 * Reads currentBitmap from the activity, which must be set before this is posted, and puts it on
 * the image view whatever the outcome.
 */
package app.effects.callbacks

import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import app.dialog.RemoveBackgroundDialog
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity

/**
 * The wings screen's step after background removal, on the UI thread: hides the progress, then
 * either reports that no person was found (an empty cut-out has no dominant colour; the dialog's
 * OK then closes the screen) or closes the dialog, and shows the cut-out over the background.
 */
class WingsResultAction(
    private val activity: WingsEffectActivity,
    private val dialog: RemoveBackgroundDialog
) : Runnable {
    override fun run() {
        // The progress hides first, so it is gone behind either dialog state.
        ViewUtils.makeGone(activity.mBinding.rlContainerProgress)
        val current: Bitmap? = activity.currentBitmap
        // A null bitmap takes the error path too; the short-circuit keeps Palette from being
        // handed null.
        if (current == null || Palette.from(current).generate().dominantSwatch == null) {
            dialog.showError()
            activity.showToast(activity.getString(R.string.text_not_detect_human))
        } else {
            dialog.dismiss()
        }
        // A null bitmap clears the image view.
        activity.mBinding.ivSetImage.setImageBitmap(current)
    }
}
