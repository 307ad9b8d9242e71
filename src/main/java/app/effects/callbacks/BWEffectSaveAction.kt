/*
 * Resets the black-and-white editor. It regenerates the shared grayscale bitmap when an original
 * exists and clears the cache directory. It then reinitializes the drawing view's canvas at scale
 * 1, refits it, and refreshes the matrix and then the brush scale.
 */
package app.effects.callbacks

import com.mirorix.photoeditor.photolab.ui.activities.effects.BWEffectActivity

/**
 * Recomputes the grayscale bitmap and resets the drawing view.
 */
class BWEffectSaveAction(
    private val activity: BWEffectActivity
) : () -> Unit {

    override fun invoke() {
        val bitmap = BWEffectActivity.originalBitmap
        if (bitmap != null) {
            BWEffectActivity.grayBitmap = activity.toGrayscale(bitmap)
        }
        activity.clearCacheDirectory()
        activity.mBinding.drawingImageView.initCanvas()
        activity.mBinding.drawingImageView.setSaveScale(1.0f)
        activity.mBinding.drawingImageView.fitImageToView()
        activity.mBinding.drawingImageView.refreshMatrixValues()
        activity.mBinding.drawingImageView.updateBrushScale()
    }
}
