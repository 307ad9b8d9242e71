/*
 * Copies the offset seek bar position into the motion activity's offset, then reapplies the
 * transform with both arguments 0f.
 */
package app.effects.callbacks

import android.widget.SeekBar
import com.mirorix.photoeditor.photolab.ui.activities.effects.MotionEffectActivity

/**
 * Updates the motion offset from the seek bar.
 */
class MotionOffsetSeekListener(
    private val activity: MotionEffectActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }
    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        activity.offset = progress
        // Negative progress is clamped to 0, so offset is never below 0.
        if (activity.offset < 0) activity.offset = 0
        activity.applyTransform(0f, 0f)
    }
}
