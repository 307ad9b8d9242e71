/*
 * Turns raw touch events into view translation, scale and rotation. ACTION_DOWN and
 * ACTION_POINTER_DOWN record a baseline, ACTION_MOVE applies the change since that baseline, and
 * ACTION_POINTER_UP resets the baseline to the finger that stays down, so lifting a finger doesn't
 * make the layer jump. All positions go through toParent, and mirror runs after each move to copy
 * the result to the front layer.
 */
package app.touch

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity

/**
 * Moves a layer view with the fingers: one finger drags it, two fingers scale and rotate it (as
 * view translation, scale and rotation). With mirrorFront the screen's front layer (the static
 * preview view of the Frame, Neon or Wings screen) gets the same transform, so back and front
 * layers of an effect move as one.
 */
class ImageTouchListener(
    private val activity: Activity,
    private val mirrorFront: Boolean
) : View.OnTouchListener {

    /**
     * These hold the last drag point in parent coordinates; each move adds only the difference
     * from it.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * These hold the distance, angle, scale and rotation at the moment the second finger landed; a
     * startDistance of 0 means no pinch is active.
     */
    private var startDistance = 0f
    private var startAngle = 0f
    private var startScale = 1f
    private var startRotation = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val point = toParent(view, event, 0)
                lastX = point[0]
                lastY = point[1]
            }
            // A third finger also lands here and restarts the pinch from fingers 0 and 1.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount >= 2) {
                startDistance = distance(view, event)
                startAngle = angle(view, event)
                startScale = view.scaleX
                startRotation = view.rotation
                val mid = midPoint(view, event)
                lastX = mid[0]
                lastY = mid[1]
            }
            MotionEvent.ACTION_MOVE -> {
                val point = if (event.pointerCount >= 2) midPoint(view, event) else toParent(view, event, 0)
                view.translationX += point[0] - lastX
                view.translationY += point[1] - lastY
                lastX = point[0]
                lastY = point[1]
                // Scale is relative to the pinch start. From scale 1, fingers 100 px apart that
                // spread to 250 px give 2.5, and spreading to 2000 px gives 20, which is held at
                // MAX_SCALE 10. The guard also avoids dividing by zero when both fingers landed on
                // the same point.
                if (event.pointerCount >= 2 && startDistance > 0f) {
                    val scale = (startScale * distance(view, event) / startDistance).coerceIn(MIN_SCALE, MAX_SCALE)
                    view.scaleX = scale
                    view.scaleY = scale
                    // atan2 works with y pointing down, so a second finger moving from directly
                    // right of the first to directly below it adds 90 degrees, a clockwise turn.
                    view.rotation = startRotation + angle(view, event) - startAngle
                }
                mirror(view)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Carry on dragging with the finger that stays down, from where it is now.
                val remaining = if (event.actionIndex == 0) 1 else 0
                val point = toParent(view, event, remaining)
                lastX = point[0]
                lastY = point[1]
                // Clearing startDistance stops scaling and rotating until another second finger
                // lands.
                startDistance = 0f
            }
        }
        return true
    }

    /** Copies the layer's transform to the front layer when mirrorFront is set. */
    private fun mirror(view: View) {
        if (!mirrorFront) return
        val front = when (activity) {
            is FrameEffectActivity -> FrameEffectActivity.previewImageView
            is NeonEffectActivity -> NeonEffectActivity.previewImageView
            is WingsEffectActivity -> WingsEffectActivity.previewImage
            else -> null
        }
        // The identity check skips copying when this listener is set on the front layer itself.
        if (front == null || front === view) return
        front.translationX = view.translationX
        front.translationY = view.translationY
        front.scaleX = view.scaleX
        front.scaleY = view.scaleY
        front.rotation = view.rotation
    }

    /** The pointer's position in the parent's coordinates, which the view's own transform doesn't change. */
    private fun toParent(view: View, event: MotionEvent, pointerIndex: Int): FloatArray {
        val point = floatArrayOf(event.getX(pointerIndex), event.getY(pointerIndex))
        // Event coordinates are relative to the transformed view. Mapping them through its matrix
        // and adding left and top gives parent coordinates, which don't shift as the listener
        // moves the view, so each delta doesn't feed back into the next.
        view.matrix.mapPoints(point)
        point[0] += view.left
        point[1] += view.top
        return point
    }

    private fun midPoint(view: View, event: MotionEvent): FloatArray {
        val first = toParent(view, event, 0)
        val second = toParent(view, event, 1)
        return floatArrayOf((first[0] + second[0]) / 2f, (first[1] + second[1]) / 2f)
    }

    private fun distance(view: View, event: MotionEvent): Float {
        val first = toParent(view, event, 0)
        val second = toParent(view, event, 1)
        return Math.hypot((second[0] - first[0]).toDouble(), (second[1] - first[1]).toDouble()).toFloat()
    }

    private fun angle(view: View, event: MotionEvent): Float {
        val first = toParent(view, event, 0)
        val second = toParent(view, event, 1)
        return Math.toDegrees(Math.atan2((second[1] - first[1]).toDouble(), (second[0] - first[0]).toDouble())).toFloat()
    }

    private companion object {
        const val MIN_SCALE = 0.2f
        const val MAX_SCALE = 10f
    }
}
