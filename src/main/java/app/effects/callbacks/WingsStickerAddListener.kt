/*
 * Each pick decodes the asset anew and adds a new sticker, so picking the same item twice gives
 * two stickers.
 */
package app.effects.callbacks

import adapters.StickerAdapter
import android.graphics.drawable.Drawable
import app.sticker.DrawableSticker
import com.mirorix.photoeditor.photolab.model.StickerModel
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity

/**
 * Adds the sticker picked in the wings screen's sticker list to its sticker view.
 */
class WingsStickerAddListener(
    private val activity: WingsEffectActivity
) : StickerAdapter.OnStickerClickListener {

    override fun onStickerSelected(sticker: StickerModel, position: Int) {
        // An unreadable asset (such as the empty "none" entry) is printed and ignored.
        try {
            // use closes the asset stream even when decoding throws.
            val drawable = activity.assets.open(sticker.pathSticker).use { Drawable.createFromStream(it, null) }
            activity.mBinding.stickerView.addSticker(DrawableSticker(drawable))
        } catch (e: Exception) {
            // The catch also covers failures inside addSticker.
            e.printStackTrace()
        }
    }
}
