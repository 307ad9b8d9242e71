/*
 * Drives brush size for the blur effect. Each change puts the brush preview in erase mode at full
 * opacity and sizes both the preview and the touch view from the slider. The preview shows while
 * dragging and hides, with the blur view, on release.
 */
package app.effects.callbacks

import android.widget.SeekBar
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.ui.activities.effects.BlurEffectActivity

/**
 * Updates the brush preview and the blur radius from the seek bar.
 */
class BlurBrushSizeListener(
    private val activity: BlurEffectActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.mBinding.brushView.setEraseMode(true)
        activity.mBinding.brushView.getBrushPaints().primaryPaint.setAlpha(255)
        // Radius is the slider value plus 50, divided by the current zoom; progress 30 at scale 2
        // gives 40. The touch view gets the same value so the two match.
        activity.mBinding.brushView.setShapeRadiusRatio(
            ((activity.mBinding.sbSize.getProgress() + 50).toFloat()) /
                activity.mBinding.touchImageView.getSaveScale()
        )
        activity.mBinding.brushView.invalidate()
        activity.mBinding.touchImageView.setRadius(
            ((activity.mBinding.sbSize.getProgress() + 50).toFloat()) /
                activity.mBinding.touchImageView.getSaveScale()
        )
        activity.mBinding.touchImageView.refresh()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        ViewUtils.makeVisible(activity.mBinding.brushView)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        ViewUtils.makeInvisible(activity.mBinding.blurView)
        ViewUtils.makeInvisible(activity.mBinding.brushView)
    }
}
