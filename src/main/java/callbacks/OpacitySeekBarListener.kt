package callbacks

import android.widget.SeekBar
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.ui.activities.effects.BWEffectActivity

/**
 * Brush opacity bar of the B/W editor (0..240): the progress is the brush alpha, shown as the fill
 * of the outlined preview circle while the thumb is held.
 */
class OpacitySeekBarListener(
    private val activity: BWEffectActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.mBinding.brushView.setEraseMode(false)
        activity.mBinding.brushView.setShapeRadiusRatio(activity.mBinding.drawingImageView.getRadius())
        activity.mBinding.brushView.getBrushPaints().primaryPaint.alpha = progress
        activity.mBinding.brushView.invalidate()
        activity.mBinding.drawingImageView.setOpacity(progress)
        activity.mBinding.drawingImageView.updateBrushStyle()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        ViewUtils.makeVisible(activity.mBinding.brushView)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        ViewUtils.makeInvisible(activity.mBinding.brushView)
    }
}
