/*
 * Keeps the frame screen's current sticker in step with the sticker view. Selecting a sticker
 * unlocks the view and makes that sticker current. Deleting one removes the current sticker and
 * falls back to the last remaining one, or null. Other events do nothing.
 */
package app.effects.callbacks

import app.sticker.Sticker
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity
import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView

/**
 * Handles sticker selection and deletion events on the sticker view.
 */
class FrameStickerListener(
    private val activity: FrameEffectActivity
) : StickerView.StickerViewListener {

    override fun onStickerAdded(sticker: Sticker?) {
    }

    override fun onStickerClicked(sticker: Sticker) {
    }

    override fun onStickerDeleted(sticker: Sticker) {
        // Removes the activity's current sticker; the event's argument is not used.
        activity.mBinding.stickerView.removeSticker(activity.currentSticker)
        // If stickers remain, the last one becomes current; if none remain, it becomes null.
        activity.currentSticker = if (activity.mBinding.stickerView.getStickerCount() == 0) {
            null
        } else {
            activity.mBinding.stickerView.getLastSticker()
        }
    }

    override fun onStickerDoubleTapped(sticker: Sticker) {
    }

    override fun onStickerMoved(sticker: Sticker) {
    }

    override fun onStickerSelected(sticker: Sticker) {
        val stickerView = activity.mBinding.stickerView
        // Unlocks the view, then records the sticker and selects it by its index in the view.
        stickerView.locked = false
        stickerView.invalidate()
        activity.currentSticker = sticker
        stickerView.selectStickerAt(stickerView.indexOfSticker(activity.currentSticker))
    }

    override fun onStickerFlipped(sticker: Sticker) {
    }
}
