package app.util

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

    @JvmStatic
    @JvmOverloads
    fun resizeViewOrDefault(view: View, width: Int, height: Int = 0, resizeMode: Int = 0) {
        // Bit 2 of resizeMode forces height 0, so resizeView makes the view square.
        val actualHeight = if ((resizeMode and 2) != 0) 0 else height
        resizeView(view, width, actualHeight)
    }

    @JvmStatic
    @JvmOverloads
    fun resizeView(view: View, width: Int, height: Int = 0) {
        val screenWidth = DisplayUtils.getScreenWidth(view.context)
        // Sizes are given against a 1080-px-wide layout. For example, width 540 on a 720-px screen
        // becomes 360, and 540x270 becomes 360x180. A width of 0 with a non-zero height throws
        // ArithmeticException.
        val scaledWidth = (screenWidth * width) / 1080
        val scaledHeight = if (height == 0) scaledWidth else (height * scaledWidth) / width

        // The view must already have layout params; they are edited in place.
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.width = scaledWidth
        layoutParams.height = scaledHeight
    }
}
