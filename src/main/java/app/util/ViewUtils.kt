package app.util

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import cache.ImageCacheHolder
import continuations.Continuation
import coroutine.CoroutineState
import dispatcher.DispatchedContinuation
import dispatcher.ThreadContextKt
import display.DisplayUtils
import results.ResultKt

object ViewUtils {
    @JvmField
    var imageCacheHolder: ImageCacheHolder? = null

    fun makeVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    fun makeGone(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Only states 1 and 2 count as valid; 0 and every other value return false.
     */
    fun isValidState(state: Int): Boolean = state == 1 || state == 2

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x2 - x1
        val dy = y2 - y1
        return Math.hypot(dx.toDouble(), dy.toDouble()).toFloat()
    }

    /**
     * Int.MIN_VALUE is rejected in either dimension. Otherwise any width up to 512 and height up
     * to 384 passes, including zero and negatives.
     */
    fun isSizeWithinLimit(width: Int, height: Int): Boolean {
        return width != Int.MIN_VALUE &&
                height != Int.MIN_VALUE &&
                width <= 512 &&
                height <= 384
    }

    /**
     * A fraction of 0 gives start and 1 gives stop. For example, 10 to 20 at 0.25 gives 12.5.
     * Fractions outside 0..1 extrapolate.
     */
    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        return (fraction * stop) + ((1.0f - fraction) * start)
    }

    fun isMediaUri(uri: Uri?): Boolean {
        return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
    }

    fun resizeViewOrDefault(view: View, width: Int, height: Int, resizeMode: Int) {
        // Bit 2 of resizeMode forces height 0, so resizeView makes the view square.
        val actualHeight = if ((resizeMode and 2) != 0) 0 else height
        resizeView(view, width, actualHeight)
    }

    fun resizeView(view: View, width: Int, height: Int) {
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

    // Takes the task's state once and resumes the continuation with it, either directly
    // inside the continuation's thread context or through its own resumption.
    fun <T> CoroutineState<in T>.resumeWith(
        continuation: Continuation<in T>,
        dispatchWithOriginalContext: Boolean,
    ) {
        val state = g()
        val exception = this.c(state)
        val result = if (exception != null) {
            ResultKt.a(exception)
        } else {
            this.e(state)
        }
        // The old thread context is restored in finally, so it comes back even if resuming throws.
        if (dispatchWithOriginalContext) {
            // Throws ClassCastException unless the continuation is a DispatchedContinuation.
            val continuation = continuation as DispatchedContinuation<T>
            val context = continuation.context
            val oldValue = ThreadContextKt.c(context, continuation.v)

            try {
                continuation.x.d(result)
            } finally {
                ThreadContextKt.a(context, oldValue)
            }
        } else {
            continuation.d(result)
        }
    }
}
