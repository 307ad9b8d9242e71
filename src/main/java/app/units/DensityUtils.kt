package app.units

import android.content.res.Resources

/** dp to px at the device's density, for code that has no Context at hand. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
