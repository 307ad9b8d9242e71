package callbacks

import android.widget.SeekBar
import app.filters.BitmapFilter
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity

/**
 * Blurs the neon screen's background photo with the seek bar's value when the thumb is released.
 */
class BackgroundSeekBarListener(
    private val activity: NeonEffectActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val original = activity.originalBitmap ?: return
        // The blur radius is at least 1.
        val radius = if (seekBar.progress == 0) 1 else seekBar.progress
        activity.binding.faceImage.setImageBitmap(BitmapFilter().apply(original, 1f, radius))
    }
}
