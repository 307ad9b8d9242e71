/*
 * Feeds the angle seek bar into the motion activity, storing the position as radians, then
 * reapplies the transform with both arguments 0f.
 */
package app.effects.callbacks

import android.widget.SeekBar
import com.mirorix.photoeditor.photolab.ui.activities.effects.MotionEffectActivity

/**
 * Updates the motion angle (in radians) from the seek bar degrees.
 */
class MotionAngleSeekListener(
    private val activity: MotionEffectActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }
    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress counts as degrees: 90 becomes about 1.5708 and 180 about 3.1416 radians.
        activity.angle = Math.toRadians(progress.toDouble())
        activity.applyTransform(0f, 0f)
    }
}
