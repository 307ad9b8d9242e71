package app.effects.callbacks

import android.widget.SeekBar
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity

/**
 * Controls overlay alpha from the seek bar.
 */
class FrameAlphaListener(
    private val activity: FrameEffectActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {
        // Progress is scaled by 0.01, so 0 is fully transparent and 100 fully opaque; both layers
        // share it.
        val f = i * 0.01f
        activity.mBinding.ivSetBack.setAlpha(f)
        activity.mBinding.ivSetFront.setAlpha(f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
