/*
 * Holds shared constants for saved photos: the public Pictures/PhotoLab/ directory path, a
 * file-name prefix and two key strings.
 */
package app.config

import android.os.Environment

object PhotoSaveConfig {
    val photoLabDirectory: String = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES
    ).toString() + "/PhotoLab/"

    const val filePrefix: String = "PHOTO_"
    const val uriKey: String = "KEY_URI_PHOTO_SAVE"
    const val pathKey: String = "KEY_PATH_PHOTO_SAVE"
}
