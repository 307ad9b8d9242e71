package app.effects.callbacks

import android.content.DialogInterface
import com.mirorix.photoeditor.photolab.ui.activities.effects.TrendingEffectActivity
import colorpicker.ColorPickerClickListener

/**
 * Clears the front and back images and fills the back view with the picked color.
 */
class TrendingResetCallback(
    private val activity: TrendingEffectActivity
) : ColorPickerClickListener {

    override fun onClick(
        dialog: DialogInterface,
        color: Int,
        colors: Array<Int?>
    ) {
        // Resource 0 clears both images, so the back view shows only the picked color as its
        // background.
        activity.binding.setFrontView.setImageResource(0)
        activity.binding.setBackView.setImageResource(0)
        activity.binding.setBackView.setBackgroundColor(color)
    }
}
