/*
 * Hands the segmentation result back to the frame screen: the scaled cut-out is stored on the
 * activity first, and only then is the UI step posted, which reads it from there.
 */
package app.effects.callbacks

import android.graphics.Bitmap
import app.dialog.RemoveBackgroundDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity
import segmentation.SegmentationListener

/**
 * Receives the person cut out of the frame screen's photo, scales it to the photo shown on screen
 * (originalBitmap) as the edited bitmap, then posts FrameResultAction to the UI thread.
 */
class FrameMergeHandler(
    private val activity: FrameEffectActivity,
    private val dialog: RemoveBackgroundDialog
) : SegmentationListener {
    override fun onSegmentationDone(
        croppedBitmap: Bitmap?,
        maskBitmap: Bitmap?,
        offsetX: Int,
        offsetY: Int
    ) {
        val base = activity.originalBitmap
        // Without a photo or a cut-out there is nothing to show; the result step still runs so
        // the dialog reports the failure.
        activity.editedBitmap = if (base != null && croppedBitmap != null) {
            // Stretches to the photo's exact size without filtering, so the aspect ratio isn't
            // kept: a 512×512 cut-out over a 1080×1350 photo becomes 1080×1350.
            Bitmap.createScaledBitmap(croppedBitmap, base.width, base.height, false)
        } else {
            null
        }
        activity.runOnUiThread(FrameResultAction(activity, dialog))
    }
}
