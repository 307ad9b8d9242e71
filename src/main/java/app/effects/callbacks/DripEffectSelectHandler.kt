package app.effects.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.databinding.DripEffectBaseBinding
import app.effects.ui.DripEffectSimpleAdapter
import com.mirorix.photoeditor.photolab.model.effects.DripEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity
import java.io.IOException

/**
 * Loads the chosen drip overlay from app assets and shows it in the drip view of the activity.
 */
class DripEffectSelectHandler(
    private val activity: DripEffectActivity
) : DripEffectSimpleAdapter.DripEffectSimpleSelectedListener {
    override fun onItemSelected(
        dripEffectModel: DripEffectModel,
        selectedPosition: Int
    ) {
        val context = activity
        val path = dripEffectModel.pathEffect
        var bitmap: Bitmap? = null
        try {
            val assets = context.assets
            // decodeStream returns null when the asset is not a decodable image.
            bitmap = assets.open(path!!).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            // A missing asset leaves the bitmap null
        }
        // An empty effect path clears the stored effect bitmap and leaves the view as it is.
        if ("" != dripEffectModel.pathEffect) {
            activity.effectBitmap = bitmap
            (activity.binding as DripEffectBaseBinding).dripView.setImageBitmap(
                activity.effectBitmap
            )
        } else {
            activity.effectBitmap = null
        }
    }
}
