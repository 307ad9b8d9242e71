/*
 * Handles the blur-strength slider. Changes set the brush preview to non-erase mode, with alpha
 * from the slider and radius from the touch view, and update the touch view's blur radius. On
 * release, a dialog lets the user revert or apply.
 */
package app.effects.callbacks

import android.widget.SeekBar
import app.dialog.BlurConfirmDialog
import app.util.ViewUtils
import com.mirorix.photoeditor.photolab.ui.activities.effects.BlurEffectActivity

/**
 * Controls opacity from the seek bar and shows a confirmation dialog when tracking stops.
 */
class BlurOpacityListener(
    private val activity: BlurEffectActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.mBinding.brushView.setEraseMode(false)
        activity.mBinding.brushView.setShapeRadiusRatio(
            activity.mBinding.touchImageView.getRadius()
        )
        activity.mBinding.brushView.getBrushPaints().primaryPaint.setAlpha(activity.mBinding.sbBlur.getProgress())
        activity.mBinding.brushView.invalidate()
        // Blur radius is progress plus one, so a progress of 0 still yields radius 1.
        activity.mBinding.touchImageView.setBlurRadius(progress + 1)
        activity.mBinding.touchImageView.refresh()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        ViewUtils.makeVisible(activity.mBinding.blurView)
        // Recorded before any drag change, so it holds the value from before dragging.
        activity.pendingValue = activity.mBinding.sbBlur.getProgress()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        ViewUtils.makeInvisible(activity.mBinding.blurView)
        // The first lambda reverts the slider, and the second runs the activity's BlurTask.
        BlurConfirmDialog(
            activity,
            {
                // Restores the progress saved when tracking started
                activity.mBinding.sbBlur.setProgress(activity.pendingValue)
            },
            {
                activity.BlurTask().execute()
            }
        ).show()
    }
}
