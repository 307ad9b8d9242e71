package callbacks

import android.widget.SeekBar
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity

/**
 * Sets the alpha of both neon layers (back and front) from the seek bar: progress 0 is
 * transparent, 100 opaque.
 */
class NeonSeekBarListener(
    private val activity: NeonEffectActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val alpha = progress * 0.01f
        activity.binding.backImage.alpha = alpha
        activity.binding.frontImage.alpha = alpha
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
