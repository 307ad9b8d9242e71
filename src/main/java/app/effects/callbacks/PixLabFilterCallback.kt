package app.effects.callbacks

import android.graphics.Bitmap
import adapters.FilterAdapter
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity
import app.filter.FilterItem

/**
 * Applies the selected filter to a copy of the original bitmap and shows the scaled result.
 */
class PixLabFilterCallback(
    private val activity: PixLabEffectActivity
) : FilterAdapter.FilterSelectListener {

    override fun onFilterSelected(filterItem: FilterItem?, position: Int) {
        val base = activity.originalBitmap
        // Each selection takes a fresh mutable copy, so a filter starts from the original and not
        // from the last result.
        activity.workingBitmap = base?.copy(Bitmap.Config.ARGB_8888, true)
        activity.previewBitmap = filterItem?.processFilter(activity.workingBitmap)

        // A null filter or original leaves previewBitmap null and the shown image unchanged.
        activity.previewBitmap?.let {
            val size = activity.imageSize
            // The result is scaled to a square, so 500 gives 500x500 and the aspect ratio is not
            // kept.
            val scaledBitmap = Bitmap.createScaledBitmap(it, size, size, true)
            activity.binding.ivSetImage.setImageBitmap(scaledBitmap)
        }
    }
}
