/*
 * Encodes the bitmap into the stream the content resolver opens for uri, then posts onSaved. A
 * null bitmap, a stream that cannot be opened or a failed encode each post onError instead.
 */
package croptasks

import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import callbacks.SaveCallback
import com.mirorix.photoeditor.photolab.ui.customs.crop_image.CropImageView
import java.io.IOException

/**
 * Writes the bitmap to uri in the view's compress format, at full quality (submitted to the
 * view's executor). The format is read when the task is made. The result reaches the callback on
 * the main thread.
 */
class SaveImageTask(
    private val view: CropImageView,
    private val bitmap: Bitmap?,
    private val uri: Uri,
    private val callback: SaveCallback
) : Runnable {
    private val format = view.getCompressFormat()
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun run() {
        try {
            val image = bitmap ?: throw IllegalArgumentException("No bitmap to save")
            val out = view.context.contentResolver.openOutputStream(uri) ?: throw IOException("Cannot write $uri")
            // use closes the stream whether compress returns or throws, so onSaved is posted only
            // after the stream is closed.
            out.use {
                // compress reports failure by returning false, not by throwing, so the false is
                // turned into an exception here.
                if (!image.compress(format, 100, it)) throw IOException("Cannot encode the bitmap")
            }
            mainHandler.post { callback.onSaved(uri) }
        } catch (e: Exception) {
            mainHandler.post { callback.onError(e) }
        }
    }
}
