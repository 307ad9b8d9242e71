package callbacks

import adapters.StickerAdapter
import android.graphics.drawable.Drawable
import app.sticker.DrawableSticker
import com.mirorix.photoeditor.photolab.model.StickerModel
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity

/**
 * Adds the sticker picked in the neon screen's sticker list to its sticker view.
 */
class NeonStickerAddListener(
    private val activity: NeonEffectActivity
) : StickerAdapter.OnStickerClickListener {

    override fun onStickerSelected(sticker: StickerModel, position: Int) {
        // An unreadable asset (such as the empty "none" entry) is printed and ignored.
        try {
            val drawable = Drawable.createFromStream(activity.assets.open(sticker.pathSticker), null)
            activity.binding.stickerView.addSticker(DrawableSticker(drawable))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
