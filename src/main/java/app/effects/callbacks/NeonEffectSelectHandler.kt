package app.effects.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.databinding.StickerEditorBindingBase
import app.effects.ui.NeonEffectAdapter
import app.touch.ImageTouchListener
import com.mirorix.photoeditor.photolab.model.effects.NeonEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity
import java.io.IOException

/**
 * Shows the chosen neon effect as a back layer and a front layer, both read from assets.
 */
class NeonEffectSelectHandler(
    private val activity: NeonEffectActivity
) : NeonEffectAdapter.NeonEffectSelectedListener {
    override fun onItemSelected(
        model: NeonEffectModel,
        position: Int
    ) {
        // Position 0 means no effect, so resource 0 clears both layers; the touch listener on
        // backImage is attached in both branches.
        if (position != 0) {
            val context = activity
            val path = model.pathBack
            var bitmapLayerBack: Bitmap? = null
            // Each layer is decoded on its own, so a missing asset empties only that layer.
            try {
                val assets = context.assets
                bitmapLayerBack = assets.open(path!!).use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                // A missing asset leaves the layer empty
            }
            val context2 = activity
            val path2 = model.pathFront
            var bitmapLayerFront: Bitmap? = null
            try {
                val assets2 = context2.assets
                bitmapLayerFront = assets2.open(path2!!).use { BitmapFactory.decodeStream(it) }
            } catch (e2: IOException) {
                // A missing asset leaves the layer empty
            }

            (activity.binding as StickerEditorBindingBase).backImage.setImageBitmap(
                bitmapLayerBack
            )
            (activity.binding as StickerEditorBindingBase).frontImage.setImageBitmap(
                bitmapLayerFront
            )

        } else {
            (activity.binding as StickerEditorBindingBase).backImage.setImageResource(0)
            (activity.binding as StickerEditorBindingBase).frontImage.setImageResource(0)
        }
        (activity.binding as StickerEditorBindingBase).backImage.setOnTouchListener(
            ImageTouchListener(
                activity,
                true
            )
        )
    }
}
