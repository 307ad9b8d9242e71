/*
 * Applies the color picker's result to the black-and-white effect. Cancel resets the toolbar
 * colors. OK rebuilds the shared grayscale bitmap from the original, tints it in place and hands
 * it to the drawing view.
 */
package app.effects.callbacks

import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.mirorix.photoeditor.photolab.ui.activities.effects.BWEffectActivity
import colorpicker.ColorPicker

/**
 * Tints the grayscale bitmap with the picked color and hands it to the drawing view.
 */
class BWColorFilterListener(
    private val activity: BWEffectActivity
) : ColorPicker.OnColorPickerListener {

    override fun onCancel(dialog: ColorPicker?) {
        activity.resetToolbarColors()
    }

    override fun onOk(dialog: ColorPicker?, color: Int) {
        val bitmap = BWEffectActivity.originalBitmap
        if (bitmap != null) {
            BWEffectActivity.grayBitmap = activity.toGrayscale(bitmap)
            BWEffectActivity.grayBitmap?.let { grayBitmap ->
                val canvas = Canvas(grayBitmap)
                val paint = Paint()
                // Each channel is multiplied by the picked component over 256, with no offset. For
                // example, a red byte of 0x80 scales red by 0.5, and alpha is scaled the same way
                // from the top byte.
                val colorMatrix = floatArrayOf(
                    (color shr 16 and 0xFF) / 256f, 0f, 0f, 0f, 0f,
                    0f, (color shr 8 and 0xFF) / 256f, 0f, 0f, 0f,
                    0f, 0f, (color and 0xFF) / 256f, 0f, 0f,
                    0f, 0f, 0f, (color shr 24 and 0xFF) / 256f, 0f
                )
                paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
                // Draws the bitmap onto itself through the filter, so the tint replaces the gray
                // pixels; Canvas requires this bitmap to be mutable.
                canvas.drawBitmap(grayBitmap, 0f, 0f, paint)
                // The view receives the tinted bitmap first, then refreshes its matrix and shader,
                // and finally records the color.
                activity.mBinding.drawingImageView.setSplashBitmap(BWEffectActivity.grayBitmap)
                activity.mBinding.drawingImageView.refreshMatrixValues()
                activity.mBinding.drawingImageView.applySplashShader()
                activity.mBinding.drawingImageView.setColoring(color)
            }
        }
    }
}
