package app.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Installs the press feedback and tap handling: the view dims while pressed, and the listener is
 * called when the finger goes up inside the view.
 */
object TouchListenerUtil {
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun setTouchListener(view: View, listener: OnTouchListener) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.5f
                MotionEvent.ACTION_CANCEL -> v.alpha = 1f
                MotionEvent.ACTION_UP -> {
                    v.alpha = 1f
                    if (event.x >= 0 && event.y >= 0 && event.x <= v.width && event.y <= v.height) {
                        listener.onTouch(v, event)
                    }
                }
            }
            true
        }
    }
}

fun View.setTouchListener(listener: OnTouchListener) = TouchListenerUtil.setTouchListener(this, listener)
