/*
 * One shared object serves every scan; the path and uri it is handed are dropped.
 */
package media

import android.media.MediaScannerConnection
import android.net.Uri

/**
 * The listener the save tasks pass to MediaScannerConnection.scanFile: nothing waits for the scan,
 * so it does nothing.
 */
object MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
    }
}
