/*
 * Picks a base storage directory: the app's first external files directory, then the second one,
 * then the public Pictures/PhotoLab path; getExternalFilesDirs may hold null entries when a volume
 * is unavailable, and the null and blank checks skip those.
 */
package app.image

import android.content.Context
import androidx.core.content.ContextCompat
import app.config.PhotoSaveConfig
import java.io.File

object StoragePathUtils {
    fun getStoragePath(context: Context): String {
        val externalFilesDirs: Array<File?> = ContextCompat.getExternalFilesDirs(context, null)

        if (externalFilesDirs.isNotEmpty()) {
            val primaryStorage = externalFilesDirs[0]?.absolutePath
            if (!primaryStorage.isNullOrBlank()) {
                return primaryStorage
            }
            if (externalFilesDirs.size > 1) {
                val secondaryStorage = externalFilesDirs[1]?.absolutePath
                if (!secondaryStorage.isNullOrBlank()) {
                    return secondaryStorage
                }
            }
            return PhotoSaveConfig.photoLabDirectory
        } else {
            return PhotoSaveConfig.photoLabDirectory
        }
    }
}
