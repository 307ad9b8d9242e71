package app.effects.callbacks

import android.graphics.Bitmap
import adapters.FilterAdapter
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity
import r6.a_2

/**
 * Applies the selected filter to a copy of the original bitmap and shows the scaled result.
 */
class PixLabFilterCallback(
    private val activity: PixLabEffectActivity
) : FilterAdapter.FilterSelectListener {

    override fun onFilterSelected(filterItem: a_2?, position: Int) {
        val base = activity.originalBitmap
        // Each selection takes a fresh mutable copy, so a filter starts from the original and not
        // from the last result.
        activity.workBitmap = base?.copy(Bitmap.Config.ARGB_8888, true)
        activity.resultBitmap = filterItem?.a(activity.workBitmap)

        // A null filter or original leaves resultBitmap null and the shown image unchanged.
        activity.resultBitmap?.let {
            val size = activity.targetSize
            // The result is scaled to a square, so 500 gives 500x500 and the aspect ratio is not
            // kept.
            val scaledBitmap = Bitmap.createScaledBitmap(it, size, size, true)
            activity.binding.rightImage.setImageBitmap(scaledBitmap)
        }
    }
}
