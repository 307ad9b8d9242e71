/*
 * Applies a chosen neon effect to the activity. For any position but 0, it decodes the model's
 * back and front layer images from assets and shows them on two image views. Position 0 clears
 * both views. Either way the back image then gets a new touch listener.
 */
package app.effects.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.effects.ui.NeonEffectAdapter
import app.touch.ImageTouchListener
import com.mirorix.photoeditor.photolab.model.effects.NeonEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity
import java.io.IOException

class NeonEffectSelectHandler(
    private val activity: NeonEffectActivity
) : NeonEffectAdapter.NeonEffectSelectedListener {
    override fun onItemSelected(
        model: NeonEffectModel,
        position: Int
    ) {
        // Position 0 acts as the no-effect entry, so it reads no asset paths.
        if (position != 0) {
            var bitmapLayerBack: Bitmap? = null
            try {
                // Each layer is decoded in its own try, so a missing back asset still lets the
                // front layer show, and the reverse.
                bitmapLayerBack = activity.assets.open(model.pathBack!!).use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                // A missing asset leaves the layer empty
            }
            var bitmapLayerFront: Bitmap? = null
            try {
                bitmapLayerFront = activity.assets.open(model.pathFront!!).use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                // A missing asset leaves the layer empty
            }

            activity.binding.backImage.setImageBitmap(
                bitmapLayerBack
            )
            activity.binding.frontImage.setImageBitmap(
                bitmapLayerFront
            )

        } else {
            // Resource id 0 removes the drawable from the view.
            activity.binding.backImage.setImageResource(0)
            activity.binding.frontImage.setImageResource(0)
        }
        // setOnTouchListener replaces any earlier listener, so each selection leaves exactly one
        // ImageTouchListener on the back image.
        activity.binding.backImage.setOnTouchListener(
            ImageTouchListener(
                activity,
                true
            )
        )
    }
}
