/*
 * Reacts to a drip effect picked from the adapter list. Position 0 clears the post image and
 * removes its custom touch listener. Any other position attaches a new TouchListenerCustom and
 * shows the effect's asset decoded as a bitmap. Both branches paint the post image and main frame
 * white and give the drip view a white color filter.
 */
package app.effects.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.effects.ui.DripEffectAdapter
import com.mirorix.photoeditor.photolab.model.effects.DripEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity
import java.io.IOException
import gesture.TouchListenerCustom

/**
 * Callback to render the selected drip effect.
 */
class DripEffectLoadCallback(
    private val activity: DripEffectActivity
) : DripEffectAdapter.DripEffectSelectedListener {

    override fun onItemSelected(dripEffectModel: DripEffectModel, position: Int) {
        // Position 0 never reads the model's pathEffect, so that entry works even without an asset
        // path.
        if (position == 0) {
            activity.binding.postImage.setOnTouchListenerCustom(null)
            activity.binding.postImage.setBackgroundColor(Color.parseColor("#FFFFFF"))
            activity.binding.frameMain.setBackgroundColor(Color.parseColor("#FFFFFF"))
            // Resource id 0 clears the drawable instead of loading one.
            activity.binding.postImage.setImageResource(0)
            activity.binding.dripView.setColorFilter(Color.parseColor("#FFFFFF"))
        } else {
            activity.binding.postImage.setOnTouchListenerCustom(TouchListenerCustom())
            activity.binding.postImage.setBackgroundColor(Color.parseColor("#FFFFFF"))
            activity.binding.frameMain.setBackgroundColor(Color.parseColor("#FFFFFF"))
            activity.binding.dripView.setColorFilter(Color.parseColor("#FFFFFF"))
            var bitmap: Bitmap? = null
            try {
                // pathEffect must be non-null here or the !! throws; use closes the asset stream
                // even when decoding fails.
                bitmap = activity.assets.open(dripEffectModel.pathEffect!!).use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                // an unreadable asset leaves the image empty
            }
            // bitmap is still null when the asset can't be opened or decoded, so null is set on
            // the image.
            activity.binding.postImage.setImageBitmap(bitmap)
        }
    }
}
