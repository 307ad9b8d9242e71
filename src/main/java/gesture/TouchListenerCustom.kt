/*
 * Keeps a small state machine over the touch stream: either one pointer id for a drag or two for a
 * pinch is set, never both. Each change of fingers takes the baselines again, so the layer does
 * not jump. startDrag and startPinch record the starting state, and drag and pinch apply movement
 * relative to it. toParent puts every finger into one coordinate frame.
 */
package gesture

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Moves the layer it is attached to (a CollageView): one finger drags it; two fingers scale and
 * rotate it around its centre and drag it by their midpoint. Finger positions are taken in the
 * parent's coordinates, so they stay steady while the layer itself moves.
 */
class TouchListenerCustom : View.OnTouchListener {
    private var dragPointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * INVALID_POINTER_ID in pinchPointerId1 is what marks "not pinching" for onTouch.
     */
    private var pinchPointerId1 = MotionEvent.INVALID_POINTER_ID
    private var pinchPointerId2 = MotionEvent.INVALID_POINTER_ID
    private var lastX = 0f
    private var lastY = 0f
    /**
     * The span, angle, scale and rotation at the pinch's start. pinch scales and turns relative to
     * these, not step by step, so rounding does not build up.
     */
    private var startSpan = 0f
    private var startAngle = 0f
    private var startScale = 1f
    private var startRotation = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // ACTION_DOWN carries only the first finger, at index 0.
            MotionEvent.ACTION_DOWN -> startDrag(view, event, 0)
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A third finger during a pinch is ignored, and the two pinch fingers stay.
                if (pinchPointerId1 == MotionEvent.INVALID_POINTER_ID) {
                    // other is the finger already down: the first index that is not the new one.
                    val other = (0 until event.pointerCount).first { it != event.actionIndex }
                    startPinch(view, event, other, event.actionIndex)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (pinchPointerId1 != MotionEvent.INVALID_POINTER_ID) {
                    pinch(view, event)
                } else {
                    drag(view, event)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The lifted pointer is still in this event, so it is filtered out. POINTER_UP
                // means two or more fingers were down, so at least one remains.
                val remaining = (0 until event.pointerCount).filter { it != event.actionIndex }
                if (remaining.size >= 2) {
                    // Restarting the pinch with the new pair takes span, angle and midpoint again,
                    // so lifting one of three fingers does not make the layer jump.
                    startPinch(view, event, remaining[0], remaining[1])
                } else {
                    startDrag(view, event, remaining[0])
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragPointerId = MotionEvent.INVALID_POINTER_ID
                pinchPointerId1 = MotionEvent.INVALID_POINTER_ID
                pinchPointerId2 = MotionEvent.INVALID_POINTER_ID
            }
        }
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true
    }

    private fun startDrag(view: View, event: MotionEvent, index: Int) {
        pinchPointerId1 = MotionEvent.INVALID_POINTER_ID
        pinchPointerId2 = MotionEvent.INVALID_POINTER_ID
        dragPointerId = event.getPointerId(index)
        val point = toParent(view, event, index)
        lastX = point[0]
        lastY = point[1]
    }

    private fun drag(view: View, event: MotionEvent) {
        val index = event.findPointerIndex(dragPointerId)
        // index is negative when the drag finger is not in this event, and the move is then
        // skipped.
        if (index < 0) return
        val point = toParent(view, event, index)
        // Adds the movement since the last event in parent coordinates: a finger going from 130 to
        // 150 adds 20 to translationX.
        view.translationX += point[0] - lastX
        view.translationY += point[1] - lastY
        lastX = point[0]
        lastY = point[1]
    }

    private fun startPinch(view: View, event: MotionEvent, index1: Int, index2: Int) {
        dragPointerId = MotionEvent.INVALID_POINTER_ID
        pinchPointerId1 = event.getPointerId(index1)
        pinchPointerId2 = event.getPointerId(index2)
        val p1 = toParent(view, event, index1)
        val p2 = toParent(view, event, index2)
        // startSpan is 0 when both fingers share a point, and pinch then leaves the scale alone.
        startSpan = hypot(p2[0] - p1[0], p2[1] - p1[1])
        startAngle = angle(p1, p2)
        startScale = view.scaleX
        startRotation = view.rotation
        // The midpoint seeds lastX and lastY, so the pinch also drags the layer by how far the
        // midpoint moves.
        lastX = (p1[0] + p2[0]) / 2
        lastY = (p1[1] + p2[1]) / 2
    }

    private fun pinch(view: View, event: MotionEvent) {
        val index1 = event.findPointerIndex(pinchPointerId1)
        val index2 = event.findPointerIndex(pinchPointerId2)
        if (index1 < 0 || index2 < 0) return
        val p1 = toParent(view, event, index1)
        val p2 = toParent(view, event, index2)
        val span = hypot(p2[0] - p1[0], p2[1] - p1[1])
        // Scale is the start scale times span over start span: 1 * 300 / 200 gives 1.5. The check
        // keeps a zero start span out of the division and a zero span from shrinking the layer to
        // nothing.
        if (startSpan > 0f && span > 0f) {
            view.scaleX = startScale * span / startSpan
            view.scaleY = view.scaleX
        }
        // The angle from atan2 jumps by 360 when the line between the fingers crosses straight
        // left; the layer's turn then looks the same.
        view.rotation = startRotation + angle(p1, p2) - startAngle
        val midX = (p1[0] + p2[0]) / 2
        val midY = (p1[1] + p2[1]) / 2
        view.translationX += midX - lastX
        view.translationY += midY - lastY
        lastX = midX
        lastY = midY
    }

    /** The pointer's position in the parent: the view's own transform applied, then its offset. */
    private fun toParent(view: View, event: MotionEvent, index: Int): FloatArray {
        val point = floatArrayOf(event.getX(index), event.getY(index))
        // view.matrix carries the view's translation, scale and rotation but not its left and top,
        // so those are added after. A touch at local x 10, on a view at left 100 with translationX
        // 20 and no scale or turn, gives 130.
        view.matrix.mapPoints(point)
        point[0] += view.left
        point[1] += view.top
        return point
    }

    /**
     * Degrees of the line from p1 to p2, with y growing downwards, so clockwise turns are positive
     * as in View.rotation. p2 straight below p1 gives 90.
     */
    private fun angle(p1: FloatArray, p2: FloatArray): Float =
        Math.toDegrees(atan2((p2[1] - p1[1]).toDouble(), (p2[0] - p1[0]).toDouble())).toFloat()
}
