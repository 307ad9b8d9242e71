package app.touch

import android.view.MotionEvent
import android.view.View

/**
 * The tap callback of every screen, dialog and list row: called once per tap, with the tapped view
 * and the finger-up event.
 */
interface OnTouchListener {
    fun onTouch(view: View, event: MotionEvent)
}
