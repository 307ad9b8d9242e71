package callbacks

import android.widget.SeekBar
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.ui.activities.effects.BWEffectActivity

/**
 * Brush size bar of the B/W editor: the radius is the progress plus 50, divided by the zoom, for
 * both the brush and its preview circle, which shows while the thumb is held.
 */
class RadiusSeekBarListener(
    private val activity: BWEffectActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val radius = (progress + 50) / activity.mBinding.drawingImageView.saveScale
        activity.mBinding.brushView.setEraseMode(true)
        activity.mBinding.brushView.getBrushPaints().primaryPaint.alpha = 255
        activity.mBinding.brushView.setShapeRadiusRatio(radius)
        activity.mBinding.brushView.invalidate()
        activity.mBinding.drawingImageView.setRadius(radius)
        activity.mBinding.drawingImageView.updateBrushStyle()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        ViewUtils.makeVisible(activity.mBinding.brushView)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        ViewUtils.makeInvisible(activity.mBinding.brushView)
    }
}
