/*
 * A no-argument function object that resets the blur activity's drawing: it clears the canvas
 * logs, then puts the touch image view back at scale 1, fitted to the screen, and redraws it.
 */
package app.effects.callbacks

import com.mirorix.photoeditor.photolab.ui.activities.effects.BlurEffectActivity

/**
 * Resets the blur activity and the transform of its image view.
 */
class BlurEffectRefreshBlock(
    private val activity: BlurEffectActivity
) : () -> Unit {
    override fun invoke() {
        activity.clearCanvasLogs()
        activity.binding.touchImageView.initDrawing()
        activity.binding.touchImageView.setSaveScale(1.0f)
        activity.binding.touchImageView.fitScreen()
        activity.binding.touchImageView.refreshMatrix()
        activity.binding.touchImageView.refreshDrawing()
    }
}
