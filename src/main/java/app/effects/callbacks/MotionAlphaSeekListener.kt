/*
 * Turns the alpha seek bar position into the motion activity's alpha, then reapplies the transform
 * with both arguments 0f.
 */
package app.effects.callbacks

import android.widget.SeekBar
import com.mirorix.photoeditor.photolab.ui.activities.effects.MotionEffectActivity

/**
 * Maps the seek bar percentage to an alpha value of 0..255.
 */
class MotionAlphaSeekListener(
    private val activity: MotionEffectActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }
    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Multiplying before dividing keeps integer precision: progress 50 gives 12750 / 100 =
        // 127, and 100 gives 255.
        activity.alpha = 255 * progress / 100
        if (activity.alpha < 0) activity.alpha = 0
        activity.applyTransform(0f, 0f)
    }
}
