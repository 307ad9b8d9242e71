/*
 * Decodes on the worker thread and does all view work in one post to the main thread. There
 * setImage runs before callback.onSuccess, so the callback finds the view already holding the
 * image. A null uri or a failed decode, running out of memory included, goes to onError and leaves
 * the view untouched.
 */
package croptasks

import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import callbacks.CropCallback
import com.mirorix.photoeditor.photolab.ui.customs.crop_image.CropImageView

/**
 * Loads the image at uri into the crop view (submitted to the view's executor). frameRect, when
 * given, is the frame to show again (in actualCropRect's terms). With useThumbnail the image shown
 * is decoded smaller; the crop always decodes the source again. Results reach the callback on the
 * main thread.
 */
class LoadImageTask(
    private val view: CropImageView,
    private val uri: Uri?,
    private val frameRect: RectF?,
    private val useThumbnail: Boolean,
    private val callback: CropCallback
) : Runnable {
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun run() {
        try {
            val source = uri ?: throw IllegalArgumentException("No image to load")
            // maxSide bounds the decode; useThumbnail only lowers that bound.
            val maxSide = if (useThumbnail) CropImageView.THUMBNAIL_SIZE else CropImageView.MAX_SIZE
            val (image, fullSize) = CropImageView.decodeUpright(view.context, source, maxSide)
            mainHandler.post {
                // The pair's second value is passed as a size apart from the decoded bitmap's,
                // which with useThumbnail can be smaller.
                view.setImage(image, source, fullSize.x, fullSize.y, frameRect)
                callback.onSuccess()
            }
        } catch (e: Exception) {
            mainHandler.post { callback.onError(e) }
        } catch (e: OutOfMemoryError) {
            mainHandler.post { callback.onError(e) }
        }
    }
}
