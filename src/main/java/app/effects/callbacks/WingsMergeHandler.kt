/*
 * Handles the segmentation callback for the wings screen. It runs only when the activity has a
 * base bitmap, and it builds an ARGB_8888 canvas bitmap the same size as that base. It then stores
 * in currentBitmap the segmentation's processed bitmap resized to that size, and posts
 * WingsResultAction on the UI thread. With a null base bitmap it does nothing at all.
 */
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
 * step with activity and dialog to the UI thread.
 */
class WingsMergeHandler(
    private val activity: WingsEffectActivity,
    private val dialog: RemoveBackgroundDialog
) : SegmentationListener {
    override fun onSegmentationDone(
        resultProcessedBitmap: Bitmap?,
        resultMaskBitmap: Bitmap?,
        resultWidth: Int,
        resultHeight: Int
    ) {
        val bmResult = activity.baseBitmap
        if (bmResult != null) {
            val width = bmResult.width
            val height = bmResult.height
            val pixels = IntArray(width * height)
            bmResult.getPixels(pixels, 0, width, 0, 0, width, height)
            // A new IntArray is all zeros, so the bitmap filled from it is fully transparent.
            val transparentPixels = IntArray(width * height)
            val transparentBitmap =
                Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )
            transparentBitmap.setPixels(transparentPixels, 0, width, 0, 0, width, height)
            // Both scaled bitmaps keep the base's own width and height, so they line up when drawn
            // at the origin below.
            val bmResultMask = Bitmap.createScaledBitmap(
                bmResult,
                width,
                height,
                true
            )
            val bmResultProcessed = Bitmap.createScaledBitmap(
                transparentBitmap,
                width,
                height,
                true
            )
            // combined takes its size from the processed layer, which equals the base. For
            // example, a 1080x1920 base gives a 1080x1920 target for the final scaling.
            val combined = Bitmap.createBitmap(
                bmResultProcessed.width,
                bmResultProcessed.height,
                Bitmap.Config.ARGB_8888
            )
            val canvasResult = Canvas(combined)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // With DST_IN, each pixel of what is already on the canvas is kept only as far as the
            // layer drawn over it has alpha.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            // The base is drawn first with no paint, so it is the destination that the DST_IN draw
            // then acts on.
            canvasResult.drawBitmap(bmResultMask, 0f, 0f, null)
            canvasResult.drawBitmap(bmResultProcessed, 0f, 0f, paint)
            paint.xfermode = null
            // The branch below always runs, because createBitmap returns a bitmap, so this value
            // is replaced there.
            activity.currentBitmap = combined
            if (combined != null) {
                // The segmentation result is resized to the base bitmap size without filtering;
                // with no result the next step reports that no person was found.
                activity.currentBitmap = if (resultProcessedBitmap == null) null else Bitmap.createScaledBitmap(
                    resultProcessedBitmap,
                    combined.width,
                    combined.height,
                    false
                )
                // This is posted only after currentBitmap holds its final value, so the UI-thread
                // step reads the resized segmentation result or null.
                activity.runOnUiThread(
                    WingsResultAction(
                        activity,
                        dialog
                    )
                )
            }
        }
    }
}
