/*
 * Handles the segmentation result for the trending activity. It measures baseBitmap, composites a
 * blank ARGB_8888 bitmap of that size, and stores the segmented bitmap scaled to those dimensions
 * as editedBitmap. TrendingSegmentDoneAction, carrying the dialog, is posted to the UI thread only
 * while the activity isn't finishing.
 */
package app.effects.callbacks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.dialog.RemoveBackgroundDialog
import segmentation.SegmentationListener
import com.mirorix.photoeditor.photolab.ui.activities.effects.TrendingEffectActivity

/**
 * Stores the segmented bitmap, scaled to the base bitmap size, and updates the UI.
 */
class TrendingMaskBlendCallback(
    private val activity: TrendingEffectActivity,
    private val dialog: RemoveBackgroundDialog
) : SegmentationListener {
    override fun onSegmentationDone(
        segmented: Bitmap,
        mask: Bitmap,
        width: Int,
        height: Int
    ) {
        // A null baseBitmap skips everything: editedBitmap keeps its old value and the dialog is
        // not handed on.
        activity.baseBitmap?.let { src ->
            val w = src.width
            val h = src.height
            val pixels = IntArray(w * h)
            src.getPixels(pixels, 0, w, 0, 0, w, h)

            // All-zero pixels make bitmapTransparent fully transparent.
            val pixelsTransparent = IntArray(w * h)
            val bitmapTransparent = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bitmapTransparent.setPixels(pixelsTransparent, 0, w, 0, 0, w, h)

            // Same-size scaling keeps w by h; both scaled copies match the source.
            val resizedMask = Bitmap.createScaledBitmap(src, w, h, true)
            val resizedTransparent = Bitmap.createScaledBitmap(bitmapTransparent, w, h, true)

            val resultBitmap = Bitmap.createBitmap(resizedTransparent.width, resizedTransparent.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)

            val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            }

            canvas.apply {
                drawBitmap(resizedMask, 0f, 0f, null)
                // Under DST_IN the transparent source leaves no alpha, so resultBitmap ends up
                // blank.
                drawBitmap(resizedTransparent, 0f, 0f, maskPaint)
            }
            maskPaint.xfermode = null

            // resultBitmap only fixes the target size; segmented is scaled to it without
            // filtering.
            activity.editedBitmap = resultBitmap
            activity.editedBitmap?.let { edited ->
                activity.editedBitmap = Bitmap.createScaledBitmap(
                    segmented,
                    edited.width,
                    edited.height,
                    false
                )
                // A finishing activity still gets editedBitmap, but TrendingSegmentDoneAction is
                // not posted, so the dialog isn't passed on to it.
                if (!activity.isFinishing) {
                    activity.runOnUiThread(TrendingSegmentDoneAction(activity, dialog))
                }
            }
        }
    }
}
