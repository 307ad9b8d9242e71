/*
 * Alpha follows every progress change, dragging included, since the tracking callbacks do nothing.
 */
package app.effects.callbacks

import android.widget.SeekBar
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity

/**
 * Sets the wings layer's alpha from the seek bar: progress 0 is transparent, 100 opaque.
 */
class OpacitySeekListener(
    private val activity: WingsEffectActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // The factor is fixed, whatever the bar's max: progress 35 gives alpha 0.35.
        activity.mBinding.ivSetBack.alpha = progress * 0.01f
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
