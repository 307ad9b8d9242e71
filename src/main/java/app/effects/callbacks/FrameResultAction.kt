/*
 * Reads editedBitmap, which FrameMergeHandler stores on the activity before posting this, and
 * always sets it on the image view, even when the result is an error.
 */
package app.effects.callbacks

import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import app.dialog.RemoveBackgroundDialog
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity

/**
 * The frame screen's step after background removal, on the UI thread: hides the progress, then
 * either reports that no person was found (an empty cut-out has no dominant colour; the dialog's
 * OK then closes the screen) or closes the dialog, and shows the cut-out over the background.
 */
class FrameResultAction(
    private val activity: FrameEffectActivity,
    private val dialog: RemoveBackgroundDialog
) : Runnable {
    override fun run() {
        ViewUtils.makeGone(activity.mBinding.rlContainerProgress)
        val edited: Bitmap? = activity.editedBitmap
        // A null result takes the error path too; the short-circuit keeps Palette from being
        // handed null.
        if (edited == null || Palette.from(edited).generate().dominantSwatch == null) {
            dialog.showError()
            activity.showToast(activity.getString(R.string.text_not_detect_human))
        } else {
            dialog.dismiss()
        }
        // A null bitmap here clears the image view.
        activity.mBinding.ivSetImage.setImageBitmap(edited)
    }
}
