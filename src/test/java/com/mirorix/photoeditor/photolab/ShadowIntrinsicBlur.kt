/*
 * Gives Robolectric a working ScriptIntrinsicBlur: setRadius checks and keeps the radius, setInput
 * keeps the input allocation's bitmap, and forEach writes a blurred copy into the output
 * allocation's bitmap. setInput must come before forEach, which dereferences the stored input. The
 * blur runs as two passes of one averaging routine, first along rows and then along columns, with
 * edge pixels repeated.
 */
package com.mirorix.photoeditor.photolab

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.RSIllegalArgumentException
import android.renderscript.ScriptIntrinsicBlur
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/**
 * The device's RenderScript blur intrinsic, which Robolectric can't run: its own RenderScript shadow
 * gives the context, elements and allocations but leaves the script's work undone. This does the
 * work of the members BlurEffectActivity.blurBitmap calls: setRadius (the device takes
 * 0 < radius <= 25), setInput, and forEach, a box blur of the input's pixels with that radius into
 * the output. Allocations made from an ARGB_8888 bitmap share the bitmap's pixels (as on the
 * device), so the blur is written into the output's bitmap and copyTo has nothing left to copy.
 */
@Implements(ScriptIntrinsicBlur::class)
class ShadowIntrinsicBlur {
    /**
     * Radius used if forEach runs before any setRadius.
     */
    private var radius = 5f
    private var input: Bitmap? = null

    @Implementation
    fun setRadius(radius: Float) {
        // Zero, negatives and anything above 25 throw, as on the device.
        if (radius <= 0 || radius > 25) throw RSIllegalArgumentException("Radius out of range (0 < r <= 25).")
        this.radius = radius
    }

    @Implementation
    fun setInput(allocation: Allocation) {
        input = pixelsOf(allocation)
    }

    @Implementation
    fun forEach(allocation: Allocation) {
        // Throws if setInput was never called.
        val source = input!!
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height).also { source.getPixels(it, 0, width, 0, 0, width, height) }
        // The float radius is rounded, e.g. 2.6 to 3, so a window of 7 pixels.
        val r = Math.round(radius)
        // Rows, then columns: each pixel becomes the mean of the 2r+1 pixels around it (edges clamped).
        val rows = average(pixels, width, height, r, 1, width)
        val blurred = average(rows, height, width, r, width, 1)
        pixelsOf(allocation).setPixels(blurred, 0, width, 0, 0, width, height)
    }

    /** Averages along lines of `length` pixels `step` apart; line n starts at n * `next`. */
    private fun average(pixels: IntArray, length: Int, lines: Int, r: Int, step: Int, next: Int): IntArray {
        val result = IntArray(pixels.size)
        val n = 2 * r + 1
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0
                var red = 0
                var green = 0
                var blue = 0
                for (k in -r..r) {
                    // Indices past either end are clamped, so an edge pixel counts more than once.
                    val p = pixels[line * next + (i + k).coerceIn(0, length - 1) * step]
                    // ushr keeps alpha between 0 and 255; shr would carry the sign bit.
                    a += p ushr 24
                    red += p shr 16 and 0xFF
                    green += p shr 8 and 0xFF
                    blue += p and 0xFF
                }
                // Integer division truncates, e.g. 254 + 255 + 255 = 764, and 764 / 3 = 254. Each
                // channel's mean goes back into its byte.
                result[line * next + i * step] = (a / n shl 24) or (red / n shl 16) or (green / n shl 8) or (blue / n)
            }
        }
        return result
    }

    /**
     * Reads the allocation's private mBitmap field by reflection.
     */
    private fun pixelsOf(allocation: Allocation): Bitmap = ReflectionHelpers.getField(allocation, "mBitmap")
}
