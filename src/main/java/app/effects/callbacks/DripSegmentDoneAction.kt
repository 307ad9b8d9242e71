/*
 * Reads the cut-out and the silhouette from the activity, which must hold them before this is
 * posted, and updates the dialog, the progress and both layers in one pass on the UI thread.
 */
package app.effects.callbacks

import androidx.palette.graphics.Palette
import app.dialog.RemoveBackgroundDialog
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity

/**
 * UI step of the Drip screen once the person is cut out (posted by DripMaskBlendCallback): a cut-out
 * with no colour at all means no person was found, so the dialog shows its error and a toast says
 * so; otherwise the dialog closes. The cut-out is shown in the front layer, the white silhouette
 * (coloredBitmap, untinted until a frame colour is picked) behind it, and the progress hidden.
 */
class DripSegmentDoneAction(
    private val activity: DripEffectActivity,
    private val dialog: RemoveBackgroundDialog
) : Runnable {
    override fun run() {
        // With no cut-out the step returns at once, leaving the dialog and the progress as they
        // are.
        val cutout = activity.erasedBitmap ?: return
        // Palette generates synchronously, so this check runs on the UI thread before any layer is
        // updated.
        if (Palette.from(cutout).generate().dominantSwatch == null) {
            dialog.showError()
            activity.showToast(activity.getString(R.string.text_not_detect_human))
        } else {
            dialog.dismiss()
        }
        ViewUtils.makeGone(activity.binding.progressContainer)
        activity.binding.frameFrontView.setImageBitmap(cutout)
        activity.binding.backgroundImage.setImageBitmap(activity.coloredBitmap)
    }
}
