/*
 * Every path through run ends in exactly one post to the main thread: onSuccess with the cut
 * bitmap, or onError with whatever stopped it. The steps run in a fixed order: null checks,
 * decode, turn, pixel frame, cut, scale. The order matters because the frame's fractions refer to
 * the image after it is turned.
 */
package croptasks

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Looper
import callbacks.CropResultCallback
import com.mirorix.photoeditor.photolab.ui.customs.crop_image.CropImageView
import kotlin.math.roundToInt

/**
 * Crops the image at uri to the view's frame (submitted to the view's executor): decodes it again,
 * turns it as the view shows it, cuts the frame out and scales it to the view's output size when
 * one is set. The frame, turn and output size are read when the task is made (on the main
 * thread). The result reaches the callback on the main thread.
 */
class CropImageTask(
    private val view: CropImageView,
    private val uri: Uri?,
    private val callback: CropResultCallback
) : Runnable {
    private val frame = view.relativeFrame()
    private val degrees = view.rotationDegrees
    private val outputWidth = view.outputWidth
    private val outputHeight = view.outputHeight
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun run() {
        try {
            val source = uri ?: throw IllegalArgumentException("No image to crop")
            val relative = frame ?: throw IllegalStateException("No crop frame")
            // Only the bitmap of the pair is used here.
            var image = CropImageView.decodeUpright(view.context, source, CropImageView.MAX_SIZE).first
            // The turn comes before the frame is mapped, so the fractions index the image as the
            // view shows it. With 90 degrees, a 400x300 decode becomes 300x400.
            if (degrees != 0) {
                val matrix = Matrix()
                matrix.postRotate(degrees.toFloat())
                image = Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
            }
            // Fractions become pixels, clamped so the cut stays inside the image and is never
            // empty. On a 1000-pixel width, left 0.25 and right 0.75 give 250 and 750. A right at
            // or before the left edge becomes left + 1, a one-pixel strip.
            val left = (relative.left * image.width).roundToInt().coerceIn(0, image.width - 1)
            val top = (relative.top * image.height).roundToInt().coerceIn(0, image.height - 1)
            val right = (relative.right * image.width).roundToInt().coerceIn(left + 1, image.width)
            val bottom = (relative.bottom * image.height).roundToInt().coerceIn(top + 1, image.height)
            var cropped = Bitmap.createBitmap(image, left, top, right - left, bottom - top)
            if (outputWidth > 0 || outputHeight > 0) {
                // When only one output side is set, the other keeps the crop's ratio: a 500x250
                // crop with outputWidth 200 and outputHeight 0 gives height 250 * 200 / 500 = 100.
                // With both set, the crop is stretched to them.
                val width = if (outputWidth > 0) outputWidth else (cropped.width * outputHeight.toFloat() / cropped.height).roundToInt()
                val height = if (outputHeight > 0) outputHeight else (cropped.height * outputWidth.toFloat() / cropped.width).roundToInt()
                // coerceAtLeast(1) keeps a side that rounds to 0, as from a very thin crop, from
                // reaching createScaledBitmap.
                cropped = Bitmap.createScaledBitmap(cropped, width.coerceAtLeast(1), height.coerceAtLeast(1), true)
            }
            // A val copy, so the posted lambda captures the finished bitmap rather than the var.
            val result = cropped
            mainHandler.post { callback.onSuccess(result) }
        } catch (e: Exception) {
            mainHandler.post { callback.onError(e) }
        } catch (e: OutOfMemoryError) {
            mainHandler.post { callback.onError(e) }
        }
    }
}
