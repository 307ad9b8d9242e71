/*
 * Rebuilds the face image only when the user releases the slider. It applies BitmapFilter to the
 * activity's original bitmap with factor 1 and the slider value, and nothing happens if there is
 * no original.
 */
package app.effects.callbacks

import android.widget.SeekBar
import app.filters.BitmapFilter
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity

/**
 * Re-applies the filter to the original bitmap with the seek bar's value when tracking stops.
 */
class FrameIntensityListener(
    private val activity: FrameEffectActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (activity.originalBitmap == null) return

        val progress = seekBar.progress
        // Zero is raised to 1, so the filter never receives 0.
        val safeProgress = if (progress == 0) 1 else progress
        activity.mBinding.ivFace.setImageBitmap(
            BitmapFilter().apply(activity.originalBitmap, 1f, safeProgress)
        )
    }
}
