/*
 * Shows the chosen effect by decoding the model's asset image into the frame view and scaling that
 * view to 110% on both axes.
 */
package app.effects.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.effects.ui.PixLabEffectAdapter
import com.mirorix.photoeditor.photolab.model.effects.PixLabEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity
import java.io.IOException

/**
 * Shows the selected effect image.
 */
class PixLabSelectionListener(
    private val activity: PixLabEffectActivity
) : PixLabEffectAdapter.PixLabEffectSelectedListener {

    override fun onItemSelected(pixLabEffectModel: PixLabEffectModel, position: Int) {
        // An asset that cannot be opened yields null, which clears the frame view.
        val bitmap: Bitmap? = try {
            activity.assets.open(pixLabEffectModel.pathEffect!!).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
        activity.mBinding.ivSetFrame.setImageBitmap(bitmap)
        // Scale is set to a fixed value on each selection, so it stays at 1.1 instead of growing.
        activity.mBinding.ivSetFrame.setScaleX(1.1f)
        activity.mBinding.ivSetFrame.setScaleY(1.1f)
    }
}
