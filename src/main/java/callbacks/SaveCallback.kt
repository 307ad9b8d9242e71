package callbacks

import android.net.Uri

/**
 * Result of saving a cropped bitmap (croptasks.SaveImageTask): the uri written, on the main thread.
 */
interface SaveCallback {
    fun onSaved(uri: Uri?)
    fun onError(e: Throwable?)
}
