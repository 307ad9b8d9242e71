/*
 * Turns a tapped sticker into a DrawableSticker by loading its asset path as a Drawable, then adds
 * it to the PixLab sticker view.
 */
package app.effects.callbacks

import android.graphics.drawable.Drawable
import adapters.StickerAdapter
import app.sticker.DrawableSticker
import com.mirorix.photoeditor.photolab.model.StickerModel
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity

/**
 * Adds the selected sticker to the sticker view.
 */
class PixLabStickerAddListener(
    private val activity: PixLabEffectActivity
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
