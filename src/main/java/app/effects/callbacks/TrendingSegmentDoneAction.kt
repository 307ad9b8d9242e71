/*
 * Reads editedBitmap from the activity, which must hold it before this is posted, and updates the
 * dialog, the progress and the person layer on the UI thread.
 */
package app.effects.callbacks

import androidx.palette.graphics.Palette
import app.dialog.RemoveBackgroundDialog
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.ui.activities.effects.TrendingEffectActivity

/**
 * UI step of the Trending screen once the person is cut out (posted by TrendingMaskBlendCallback):
 * a cut-out with no colour at all means no person was found, so the dialog shows its error and a
 * toast says so; otherwise the dialog closes. The cut-out is shown in the person layer between the
 * template's back and front, and the progress hidden.
 */
class TrendingSegmentDoneAction(
    private val activity: TrendingEffectActivity,
    private val dialog: RemoveBackgroundDialog
) : Runnable {
    override fun run() {
        // With no cut-out the step returns at once, leaving the dialog and the progress as they
        // are.
        val cutout = activity.editedBitmap ?: return
        if (Palette.from(cutout).generate().dominantSwatch == null) {
            dialog.showError()
            activity.showToast(activity.getString(R.string.text_not_detect_human))
        } else {
            dialog.dismiss()
        }
        ViewUtils.makeGone(activity.binding.rlContainerProgress)
        // The cut-out is shown even when no person was found.
        activity.binding.setImageView.setImageBitmap(cutout)
    }
}
