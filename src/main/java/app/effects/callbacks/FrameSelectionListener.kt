/*
 * Applies a frame chosen in the adapter. Any position other than 0 decodes the model's back and
 * front asset images into the two overlay views, while position 0 clears both. In either case the
 * back view then gets an ImageTouchListener.
 */
package app.effects.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.effects.ui.FrameEffectAdapter
import app.touch.ImageTouchListener
import com.mirorix.photoeditor.photolab.model.effects.FrameEffectModel
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity
import java.io.IOException

/**
 * Applies a frame overlay to the display when an item is selected.
 */
class FrameSelectionListener(
    private val activity: FrameEffectActivity
) : FrameEffectAdapter.FrameEffectSelectedListener {

    override fun onItemSelected(frameEffectModel: FrameEffectModel, position: Int) {
        val bitmapBack: Bitmap?
        val bitmapFront: Bitmap?

        if (position != 0) {
            // An asset that cannot be opened yields null, leaving that layer empty; use closes the
            // stream either way.
            bitmapBack = try {
                activity.assets.open(frameEffectModel.pathBack!!).use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
            bitmapFront = try {
                activity.assets.open(frameEffectModel.pathFront!!).use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
            activity.mBinding.ivSetBack.setImageBitmap(bitmapBack)
            activity.mBinding.ivSetFront.setImageBitmap(bitmapFront)
        } else {
            // A resource id of 0 clears each view's image.
            activity.mBinding.ivSetBack.setImageResource(0)
            activity.mBinding.ivSetFront.setImageResource(0)
        }
        // Each selection attaches a new listener, replacing the previous one.
        activity.mBinding.ivSetBack.setOnTouchListener(
            ImageTouchListener(activity, true)
        )
    }
}
