package app.effects.callbacks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.dialog.RemoveBackgroundDialog
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity
import segmentation.SegmentationListener

/**
 * Builds the wings result from the base bitmap and the segmentation output, then posts the next
 * step with activity and merger to the UI thread.
 */
class WingsMergeHandler(
    private val activity: WingsEffectActivity,
    private val merger: RemoveBackgroundDialog
) : SegmentationListener {
    override fun onSegmentationDone(
        resultProcessedBitmap: Bitmap?,
        resultMaskBitmap: Bitmap?,
        resultWidth: Int,
        resultHeight: Int
    ) {
        val bmResult = activity.baseBitmap
        // Nothing is built or posted when the activity has no base bitmap.
        if (bmResult != null) {
            bmResult.width
            bmResult.height
            val width = bmResult.width
            val height = bmResult.height
            // One ARGB int per pixel, so a 1080x1920 base needs 2,073,600 entries.
            val pixel = IntArray(width * height)
            bmResult.getPixels(pixel, 0, width, 0, 0, width, height)
            val pixel2 = IntArray(width * height)
            val bmResult2 =
                Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )
            bmResult2.setPixels(pixel2, 0, width, 0, 0, width, height)
            val bmResult1 = bmResult
            val bmResultMask = Bitmap.createScaledBitmap(
                bmResult1,
                width,
                height,
                true
            )
            val bmResultProcessed = Bitmap.createScaledBitmap(
                bmResult2,
                width,
                height,
                true
            )
            val combined = Bitmap.createBitmap(
                bmResultProcessed.width,
                bmResultProcessed.height,
                Bitmap.Config.ARGB_8888
            )
            val canvasResult = Canvas(combined)
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            val mPaint = Paint(1)
            mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            // The mask must be drawn first: under DST_IN the later bitmap keeps what is already on
            // the canvas, weighted by its own alpha.
            canvasResult.drawBitmap(bmResultMask, 0f, 0f, null)
            canvasResult.drawBitmap(bmResultProcessed, 0f, 0f, mPaint)
            mPaint.xfermode = null
            activity.currentBitmap = combined
            if (combined != null) {
                val bmFinal: Bitmap = combined
                // The segmentation result is resized to the base bitmap size without filtering;
                // with no result the next step reports that no person was found.
                activity.currentBitmap = if (resultProcessedBitmap == null) null else Bitmap.createScaledBitmap(
                    resultProcessedBitmap,
                    bmFinal.width,
                    bmFinal.height,
                    false
                )
                activity.runOnUiThread(
                    WingsResultAction(
                        activity,
                        merger
                    )
                )
            }
        }
    }
}
