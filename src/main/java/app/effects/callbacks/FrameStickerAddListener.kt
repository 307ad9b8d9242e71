/*
 * Loads the tapped sticker's asset path as a Drawable, wraps it in a DrawableSticker and adds it
 * to the frame screen's sticker view.
 */
package app.effects.callbacks

import android.graphics.drawable.Drawable
import app.sticker.DrawableSticker
import adapters.StickerAdapter
import com.mirorix.photoeditor.photolab.model.StickerModel
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity

/**
 * Adds the selected sticker to the sticker view.
 */
class FrameStickerAddListener(
    private val activity: FrameEffectActivity
) : StickerAdapter.OnStickerClickListener {

    override fun onStickerSelected(stickerModel: StickerModel, position: Int) {
        try {
            val drawable = activity.assets.open(stickerModel.pathSticker).use { Drawable.createFromStream(it, null) }
            activity.mBinding.stickerView.addSticker(DrawableSticker(drawable))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
