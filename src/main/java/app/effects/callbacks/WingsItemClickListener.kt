/*
 * Each pick changes only the image of the wings layer; the touch listener is replaced every time,
 * so the layer stays movable whichever item was chosen.
 */
package app.effects.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.effects.ui.WingsAdapter
import app.touch.ImageTouchListener
import com.mirorix.photoeditor.photolab.model.effects.WingsEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity
import java.io.IOException

/**
 * Shows the picked wings behind the person: position 0 (none) clears the wings layer, any other
 * position loads its art from the assets. The layer can then be dragged, scaled and rotated.
 */
class WingsItemClickListener(
    private val activity: WingsEffectActivity
) : WingsAdapter.WingsItemListener {

    override fun onItemClick(model: WingsEffectModel, position: Int) {
        if (position != 0) {
            // An unreadable asset gives null, which clears the layer.
            val wings: Bitmap? = try {
                // use closes the asset stream whether or not decoding succeeds; decodeStream gives
                // null for data it can't decode.
                activity.assets.open(model.pathEffect).use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
            activity.mBinding.ivSetBack.setImageBitmap(wings)
        } else {
            // Resource 0 clears the image.
            activity.mBinding.ivSetBack.setImageResource(0)
        }
        // Attached on every pick, replacing the previous listener.
        activity.mBinding.ivSetBack.setOnTouchListener(ImageTouchListener(activity, true))
    }
}
