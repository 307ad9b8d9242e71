/*
 * Handles the color picker's confirm click for the PixLab activity: the chosen color becomes a
 * color filter on the ivSetFrame image view.
 */
package app.effects.callbacks

import android.content.DialogInterface
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity
import colorpicker.ColorPickerClickListener

/**
 * Tints the left image with the picked color.
 */
class PixLabColorPickCallback(
    private val activity: PixLabEffectActivity
) : ColorPickerClickListener {

    override fun onClick(
        dialog: DialogInterface,
        color: Int,
        colors: Array<Int?>
    ) {
        activity.binding.ivSetFrame.setColorFilter(color)
    }
}
