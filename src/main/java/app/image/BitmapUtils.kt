/*
 * Decodes, resizes, rotates, flips, crops, tiles and masks bitmaps. loadScaledBitmap ties most of
 * it together: it reads the image bounds, decodes with a sample size from calculateSampleSize,
 * shrinks exactly with createScaledOptions, then resolves a file path through getFilePath and
 * applies rotateByExif, which delegates to rotateBitmap and flipBitmap. createCircleBitmap pairs
 * createTiledBitmap with maskWithBitmap to cut a tiled texture into a circle. The object has no
 * fields, so no state is carried between calls.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.exifinterface.media.ExifInterface
import com.mirorix.photoeditor.photolab.R
import app.units.DensityUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max

object BitmapUtils {

    /**
     * Draws source onto a fresh ARGB_8888 bitmap of source's size, then composites the mask over
     * it; source and mask are left unchanged, and mask pixels beyond source's bounds are clipped.
     */
    fun maskWithBitmap(source: Bitmap, mask: Bitmap?): Bitmap {
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // DST_IN keeps base pixels only where the mask is opaque, weighted by mask alpha. The mask
        // is drawn at the origin, so it should match source's size.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        canvas.drawBitmap(source, 0f, 0f, null)
        canvas.drawBitmap(mask!!, 0f, 0f, paint)

        paint.xfermode = null
        return result
    }

    /**
     * Resolves a content URI to a readable file path. Before Android N it reads the MediaStore
     * DATA column directly; from N on it copies the content into the app's files directory under
     * its display name and returns the copy's path, or null when the query yields no cursor, the
     * name escapes that directory, or copying throws.
     */
    fun getFilePath(context: Context, contentUri: Uri): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            context.contentResolver.query(contentUri, filePathColumn, null, null, null).use { cursor ->
                if (cursor != null) {
                    val columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0])
                    cursor.moveToFirst()
                    return cursor.getString(columnIndex)
                }
            }
            return null
        } else {
            context.contentResolver.query(contentUri, null, null, null, null).use { returnCursor ->
                if (returnCursor != null) {
                    val nameColumnIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeColumnIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                    returnCursor.moveToFirst()
                    // Keeping only the last path segment drops any directory parts from the
                    // display name.
                    val name = File(returnCursor.getString(nameColumnIndex)).name
                    returnCursor.getLong(sizeColumnIndex)
                    // A file of the same name left by an earlier call is overwritten, since
                    // FileOutputStream truncates it.
                    val file = File(context.filesDir, name)
                    // The canonical check rejects names that resolve outside filesDir; a display
                    // name of .. canonicalises to filesDir's parent and yields null.
                    if (!file.canonicalPath.startsWith(context.filesDir.canonicalPath + File.separator)) {
                        return null
                    }
                    try {
                        val inputStream = context.contentResolver.openInputStream(contentUri)
                        inputStream.use {
                            val outputStream = FileOutputStream(file)
                            outputStream.use {
                                var read: Int
                                val maxBufferSize = 1024 * 1024
                                val bytesAvailable = inputStream!!.available()
                                // available() only estimates what can be read without blocking, so
                                // it just sizes the buffer, capped at 1 MiB, while the loop still
                                // reads to end of stream; 300000 available bytes give a
                                // 300000-byte buffer, 5 MB give 1048576.
                                val bufferSize = bytesAvailable.coerceAtMost(maxBufferSize)
                                // An empty buffer would make read() return 0 forever
                                val buffer = ByteArray(if (bufferSize > 0) bufferSize else maxBufferSize)
                                while (inputStream.read(buffer).also { read = it } != -1) {
                                    outputStream.write(buffer, 0, read)
                                }
                                "Size ${file.length()}"
                            }
                        }
                        "Path ${file.path}"
                        "Size ${file.length()}"
                    } catch (e: Exception) {
                        // Any failure while opening or copying the stream makes the whole lookup
                        // return null.
                        return null
                    }
                    // Returned only when the copy succeeded.
                    return file.path
                }
            }
            return null
        }
    }

    /**
     * Returns the width-by-height region at (left, top) of source, or null for a null source;
     * Bitmap.createBitmap throws IllegalArgumentException when the region does not fit inside
     * source.
     */
    @JvmStatic
    fun cropBitmap(source: Bitmap?, left: Int, top: Int, width: Int, height: Int): Bitmap? {
        if (source == null) return null

        return Bitmap.createBitmap(source, left, top, width, height)
    }

    /**
     * Mirrors by scaling with -1 on the chosen axes; createBitmap with a matrix moves the mirrored
     * content back into positive coordinates, so the result keeps src's size. With both flags
     * false the scale is identity.
     */
    fun flipBitmap(src: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
        val matrix = Matrix()
        matrix.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }

    /**
     * Builds a 150 dp square filled with the repeated texture, scales the circle drawable to the
     * same size so DST_IN lines up pixel for pixel, and keeps the texture only inside the circle.
     */
    @JvmStatic
    fun createCircleBitmap(context: Context, textureResId: Int): Bitmap? {
        val size = DensityUtils.dpToPx(150)
        val texture = createTiledBitmap(context, textureResId, size, size)
        val mask = BitmapFactory.decodeResource(context.resources, R.drawable.circle)
        val scaledMask = Bitmap.createScaledBitmap(mask, size, size, true)
        return maskWithBitmap(texture, scaledMask)
    }

    /**
     * Decodes a URI to a bitmap whose longest side is at most the larger of targetWidth and
     * targetHeight, then corrects orientation from EXIF. Returns null for a null URI or on
     * OutOfMemoryError, and throws IOException when decoding yields nothing.
     */
    fun loadScaledBitmap(
        context: Context,
        sourceMedia: Uri?,
        targetWidth: Float,
        targetHeight: Float,
    ): Bitmap? {
        if (sourceMedia == null) return null

        try {
            val fileDescriptor = context.contentResolver.openFileDescriptor(sourceMedia, "r")
            val fd = fileDescriptor?.fileDescriptor

            val sizeOptions = BitmapFactory.Options()
            // The first pass fills only outWidth and outHeight, without allocating pixels.
            sizeOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(fd, null, sizeOptions)

            val decodeOptions = BitmapFactory.Options()
            val longestSide = max(targetWidth, targetHeight).toInt()
            // Subsampling during decode keeps memory low, and the matrix scale below reaches the
            // exact size. BitmapFactory rounds inSampleSize down to a power of two, so a computed
            // 3 decodes at half size.
            decodeOptions.inSampleSize = calculateSampleSize(
                sizeOptions.outWidth,
                sizeOptions.outHeight,
                longestSide
            )

            var result = BitmapFactory.decodeFileDescriptor(fd, null, decodeOptions)
            if (result == null) {
                fileDescriptor?.close()
                throw IOException("Cannot decode $sourceMedia")
            }
            val matrix = Matrix()

            // Example: 3000x2000 with longestSide 1000 gets sample size 3, decodes with 2 as
            // 1500x1000, and is scaled here by about 0.6667 to 1000x667.
            if (result.width > longestSide || result.height > longestSide) {
                val scaledOptions = createScaledOptions(
                    result.width,
                    result.height,
                    longestSide
                )
                matrix.postScale(
                    scaledOptions.outWidth.toFloat() / result.width,
                    scaledOptions.outHeight.toFloat() / result.height
                )
                result = Bitmap.createBitmap(result, 0, 0, result.width, result.height, matrix, true)
            }

            // The descriptor is closed before the EXIF step, which reads by path. On Android N and
            // later each getFilePath call copies the content into the files directory, and the
            // EXIF tags are read from that copy.
            fileDescriptor?.close()
            if (getFilePath(context, sourceMedia) != null) {
                result = rotateByExif(result, getFilePath(context, sourceMedia).toString())
            }

            return result
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Same sampled decode and exact downscale as loadScaledBitmap, but with no EXIF rotation and
     * no exception on a failed decode: a null decode result is returned as null.
     */
    fun loadScaledBitmapOrNull(
        context: Context,
        sourceMedia: Uri?,
        targetWidth: Float,
        targetHeight: Float,
    ): Bitmap? {
        if (sourceMedia == null) return null

        try {
            val fileDescriptor = context.contentResolver.openFileDescriptor(sourceMedia, "r")
            val fd = fileDescriptor?.fileDescriptor

            val sizeOptions = BitmapFactory.Options()
            sizeOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(fd, null, sizeOptions)

            val decodeOptions = BitmapFactory.Options()
            val longestSide = max(targetWidth, targetHeight).toInt()
            decodeOptions.inSampleSize = calculateSampleSize(
                sizeOptions.outWidth,
                sizeOptions.outHeight,
                longestSide
            )

            var result = BitmapFactory.decodeFileDescriptor(fd, null, decodeOptions)
            val matrix = Matrix()

            if (result != null && (result.width > longestSide || result.height > longestSide)) {
                val scaledOptions = createScaledOptions(
                    result.width,
                    result.height,
                    longestSide
                )
                matrix.postScale(
                    scaledOptions.outWidth.toFloat() / result.width,
                    scaledOptions.outHeight.toFloat() / result.height
                )
                result = Bitmap.createBitmap(result, 0, 0, result.width, result.height, matrix, true)
            }

            fileDescriptor?.close()
            return result
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Finds the largest integer scale with requiredSize * scale not above the longer side, never
     * less than 1. Example: 4000x3000 with requiredSize 1000 stops at 5 (5000 > 4000) and returns
     * 4; 600x400 with 1000 drops to 0 and returns 1.
     */
    fun calculateSampleSize(width: Int, height: Int, requiredSize: Int): Int {
        var scale = 1
        val max = max(width, height)

        while (scale < Int.MAX_VALUE) {
            if (requiredSize * scale > max) {
                scale--
                break
            }
            scale++
        }

        return if (scale > 0) scale else 1
    }

    /**
     * Fits width by height into a maxLength square by scaling the longer side to maxLength; the
     * condition reduces to height > width, so square images use width. Adding 0.5 before
     * truncating rounds to nearest: 4000x3000 with 1000 gives ratio 0.25 and 1000x750. Only
     * outWidth and outHeight are set; nothing is decoded.
     */
    fun createScaledOptions(width: Int, height: Int, maxLength: Int): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        val ratio = if (width <= height && height > width) {
            maxLength.toFloat() / height
        } else {
            maxLength.toFloat() / width
        }

        options.outWidth = (width * ratio + 0.5f).toInt()
        options.outHeight = (height * ratio + 0.5f).toInt()
        return options
    }

    /**
     * Paints a widthPx by heightPx ARGB_8888 bitmap with the resource repeated by a REPEAT shader
     * from the top-left corner; tiles at the right and bottom edges are cut off.
     */
    @JvmStatic
    fun createTiledBitmap(context: Context, resId: Int, widthPx: Int, heightPx: Int): Bitmap {
        val rect = Rect(0, 0, widthPx, heightPx)
        val paint = Paint()
        val options = BitmapFactory.Options()
        val tile = BitmapFactory.decodeResource(context.resources, resId, options)
        paint.shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

        val resultBitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        canvas.drawRect(rect, paint)
        return resultBitmap
    }

    /**
     * Reads the EXIF orientation at path, defaulting to normal, and applies the matching rotation
     * or mirror. Only the three rotations and the two plain flips are handled; transpose,
     * transverse and normal return src itself. The ExifInterface constructor throws IOException
     * when the file cannot be read.
     */
    fun rotateByExif(src: Bitmap, path: String): Bitmap {
        return when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotateBitmap(src, 90f)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotateBitmap(src, 180f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotateBitmap(src, 270f)
            }
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                flipBitmap(src, horizontal = true, vertical = false)
            }
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                flipBitmap(src, horizontal = false, vertical = true)
            }
            else -> {
                src
            }
        }
    }

    // Scales the bitmap into the given box, picking the fitting side by its aspect ratio.
    @JvmStatic
    fun scaleToFit(source: Bitmap?, maxWidth: Int, maxHeight: Int): Bitmap? {
        // Returns null for null input. Every other return sets one side to exactly maxWidth or
        // maxHeight, upscaling small images too, and scales without filtering.
        if (source == null) return null

        val scalePart: Float
        val aspectRatio: Float
        val maxWidthFloat = maxWidth.toFloat()
        val maxHeightFloat = maxHeight.toFloat()
        val originalWidth = source.width.toFloat()
        val originalHeight = source.height.toFloat()

        // Too wide: scale to maxWidth, unless the resulting height would exceed maxHeight, then
        // scale to maxHeight. Example: 2000x1000 into 1000x400 would be 500 high, so it becomes
        // 800x400.
        if (originalWidth > maxWidthFloat) {
            aspectRatio = originalHeight / originalWidth
            if (aspectRatio * maxWidthFloat > maxHeightFloat) {
                val targetWidth = ((originalWidth / originalHeight) * maxHeightFloat).toInt()
                return Bitmap.createScaledBitmap(source, targetWidth, maxHeight, false)
            }
            return Bitmap.createScaledBitmap(source, maxWidth, (aspectRatio * maxWidthFloat).toInt(), false)
        }

        // Too tall but narrow enough: scale to maxHeight while the matching width still fits,
        // otherwise fall through to the width-based scale at the end.
        if (originalHeight > maxHeightFloat) {
            aspectRatio = originalWidth / originalHeight
            if (aspectRatio * maxHeightFloat <= maxWidthFloat) {
                return Bitmap.createScaledBitmap(source, (aspectRatio * maxHeightFloat).toInt(), maxHeight, false)
            }
        } else if (originalWidth / originalHeight > 0.75f) {
            if ((originalHeight / originalWidth) * maxWidthFloat > maxHeightFloat) {
                scalePart = (originalWidth / originalHeight) * maxHeightFloat
                return Bitmap.createScaledBitmap(source, scalePart.toInt(), maxHeight, false)
            }
        } else if ((originalHeight / originalWidth) > 1.5f) {
            if ((originalWidth / originalHeight) * maxHeightFloat <= maxWidthFloat) {
                return Bitmap.createScaledBitmap(source, ((originalWidth / originalHeight) * maxHeightFloat).toInt(), maxHeight, false)
            }
        } else if ((originalHeight / originalWidth) * maxWidthFloat > maxHeightFloat) {
            scalePart = (originalWidth / originalHeight) * maxHeightFloat
            return Bitmap.createScaledBitmap(source, scalePart.toInt(), maxHeight, false)
        }

        // Fallback: width maxWidth, height kept in proportion and truncated.
        return Bitmap.createScaledBitmap(source, maxWidth, ((originalHeight / originalWidth) * maxWidthFloat).toInt(), false)
    }

    /**
     * Rotates about the origin; createBitmap sizes the result to the rotated bounds, so 90 and 270
     * degrees swap width and height, and filtering smooths other angles.
     */
    fun rotateBitmap(src: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
    }
}
