package callbacks

import app.sticker.Sticker
import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity
import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView

/**
 * Handles sticker selection and deletion events on the neon screen's sticker view.
 */
class NeonStickerListener(
    private val activity: NeonEffectActivity
) : StickerView.StickerViewListener {

    override fun onStickerAdded(sticker: Sticker?) {
    }

    override fun onStickerClicked(sticker: Sticker) {
    }

    override fun onStickerDeleted(sticker: Sticker) {
        // Removes the tracked sticker, then tracks the last remaining one, or none.
        activity.binding.stickerView.removeSticker(activity.currentSticker)
        activity.currentSticker = if (activity.binding.stickerView.getStickerCount() == 0) {
            null
        } else {
            activity.binding.stickerView.getLastSticker()
        }
    }

    override fun onStickerDoubleTapped(sticker: Sticker) {
    }

    override fun onStickerMoved(sticker: Sticker) {
    }

    override fun onStickerSelected(sticker: Sticker) {
        // Unlocks the view, then records the sticker and selects it by its index in the view.
        activity.binding.stickerView.locked = false
        activity.binding.stickerView.invalidate()
        activity.currentSticker = sticker
        activity.binding.stickerView.selectStickerAt(activity.binding.stickerView.indexOfSticker(activity.currentSticker))
    }

    override fun onStickerFlipped(sticker: Sticker) {
    }
}
