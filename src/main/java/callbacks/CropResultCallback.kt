package callbacks

import android.graphics.Bitmap

/**
 * Result of cropping (croptasks.CropImageTask): the cropped bitmap, on the main thread.
 */
interface CropResultCallback {
    fun onSuccess(cropped: Bitmap?)
    fun onError(e: Throwable)
}
