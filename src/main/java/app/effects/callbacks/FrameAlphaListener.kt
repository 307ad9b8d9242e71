/*
 * Gives the back and front overlay views the same alpha, taken from the slider on each change;
 * touch start and stop do nothing.
 */
package app.effects.callbacks

import android.widget.SeekBar
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity

/**
 * Controls overlay alpha from the seek bar.
 */
class FrameAlphaListener(
    private val activity: FrameEffectActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress acts as a percentage: 50 gives alpha 0.5.
        val alpha = progress * 0.01f
        activity.mBinding.ivSetBack.setAlpha(alpha)
        activity.mBinding.ivSetFront.setAlpha(alpha)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
