/*
 * Uses fixed file names in the cache directory, so each save replaces the last file of that name.
 * The files outlast the run until they are deleted or the system clears the cache. Java callers
 * reach the members as statics through JvmField and JvmStatic. The flag and offsets live only in
 * memory, and reset clears them.
 */
package segmentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * File cache (PNG files in cacheDir) shared by the photo picker and the segmentation task: the
 * picked photo ("temp_original_bitmap.png"), the cut-out and its mask from the last segmentation,
 * and the mask's offsets.
 */
object BitmapStore {
    /**
     * These three names are the only files the object touches. reset leaves them all; clearTemp
     * deletes CROPPED and MASK but keeps ORIGINAL.
     */
    const val ORIGINAL = "temp_original_bitmap.png"
    const val CROPPED = "temp_croped_bitmap.png"
    const val MASK = "temp_croped_mask_bitmap.png"

    /** When true, the segmentation task ignores the cached cut-out and mask. */
    @JvmField
    var skipCache: Boolean = false

    @JvmField
    var cachedOffsetX: Int = 0

    @JvmField
    var cachedOffsetY: Int = 0

    /** The cached bitmap of that name, or null when there is none. */
    @JvmStatic
    fun loadBitmap(context: Context, name: String): Bitmap? {
        val file = File(context.cacheDir, name)
        if (!file.exists()) return null
        // decodeFile also returns null when the file exists but cannot be decoded.
        return BitmapFactory.decodeFile(file.absolutePath)
    }

    @JvmStatic
    fun saveMaskBitmap(context: Context, bitmap: Bitmap?) {
        save(context, MASK, bitmap)
    }

    @JvmStatic
    fun saveCroppedBitmap(context: Context, bitmap: Bitmap?) {
        save(context, CROPPED, bitmap)
    }

    /** Stores the picked photo for the segmentation task. */
    @JvmStatic
    fun store(context: Context, bitmap: Bitmap) {
        save(context, ORIGINAL, bitmap)
    }

    /** Clears the flag and the offsets. The second argument is not read. */
    @JvmStatic
    fun reset(context: Context, unused: Any?) {
        skipCache = false
        cachedOffsetX = 0
        cachedOffsetY = 0
    }

    /** Deletes the cached cut-out and mask, so the next photo is segmented anew. The second argument is not read. */
    @JvmStatic
    fun clearTemp(context: Context, unused: Any?) {
        // delete returns false for a missing file and that result is ignored, so clearing twice
        // does nothing more.
        File(context.cacheDir, CROPPED).delete()
        File(context.cacheDir, MASK).delete()
    }

    /** Writes the bitmap as PNG; a null bitmap deletes the file instead. */
    private fun save(context: Context, name: String, bitmap: Bitmap?) {
        val file = File(context.cacheDir, name)
        if (bitmap == null) {
            file.delete()
            return
        }
        // use closes the stream even if compress throws. PNG is lossless, so the quality value 100
        // has no effect.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
    }
}
