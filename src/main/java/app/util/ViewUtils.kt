/*
 * Small view and math helpers: visibility toggles, Euclidean distance, linear interpolation, a
 * MediaStore content-URI check and size rules. resizeView scales a view's layout width from a
 * 1080-pixel-wide design to the current screen width and derives the height in proportion;
 * resizeViewOrDefault forwards to it after optionally dropping the height.
 */
package app.util

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import listeners.DisplayUtils

object ViewUtils {
    @JvmStatic
    fun makeVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun makeGone(view: View) {
        view.visibility = View.GONE
    }

    fun isValidState(state: Int): Boolean = state == 1 || state == 2

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x2 - x1
        val dy = y2 - y1
        return Math.hypot(dx.toDouble(), dy.toDouble()).toFloat()
    }

    /**
     * Accepts sizes up to 512x384; negative values other than Int.MIN_VALUE also pass.
     */
    fun isSizeWithinLimit(width: Int, height: Int): Boolean {
        return width != Int.MIN_VALUE &&
                height != Int.MIN_VALUE &&
                width <= 512 &&
                height <= 384
    }

    /**
     * A fraction of 0 gives start and 1 gives stop; start 10, stop 20, fraction 0.25 gives 12.5.
     */
    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        return (fraction * stop) + ((1.0f - fraction) * start)
    }

    fun isMediaUri(uri: Uri?): Boolean {
        return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
    }

    @JvmStatic
    @JvmOverloads
    fun resizeViewOrDefault(view: View, width: Int, height: Int = 0, resizeMode: Int = 0) {
        // When the bit of value 2 is set in resizeMode the height is cleared, so resizeView makes
        // the view square.
        val actualHeight = if ((resizeMode and 2) != 0) 0 else height
        resizeView(view, width, actualHeight)
    }

    @JvmStatic
    @JvmOverloads
    fun resizeView(view: View, width: Int, height: Int = 0) {
        val screenWidth = DisplayUtils.getScreenWidth(view.context)
        // Integer math truncates: on a 720-pixel screen width 540 becomes 360, and height 300
        // becomes 300*360/540 = 200. Width must be nonzero when a height is given. Only the view's
        // existing LayoutParams object is changed.
        val scaledWidth = (screenWidth * width) / 1080
        val scaledHeight = if (height == 0) scaledWidth else (height * scaledWidth) / width

        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.width = scaledWidth
        layoutParams.height = scaledHeight
    }
}
