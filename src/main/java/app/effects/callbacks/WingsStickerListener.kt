/*
 * Keeps the activity's currentSticker in step with the sticker view: a selection records and
 * selects it, and a deletion moves it to the last sticker left. The other events need no action
 * here.
 */
package app.effects.callbacks

import app.sticker.Sticker
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity
import com.mirorix.photoeditor.photolab.ui.customs.sticker_view.StickerView

/**
 * Handles sticker selection and deletion events on the wings screen's sticker view.
 */
class WingsStickerListener(
    private val activity: WingsEffectActivity
) : StickerView.StickerViewListener {

    override fun onStickerAdded(sticker: Sticker?) {
    }

    override fun onStickerClicked(sticker: Sticker) {
    }

    override fun onStickerDeleted(sticker: Sticker) {
        // Removes the tracked sticker, then tracks the last remaining one, or none.
        activity.mBinding.stickerView.removeSticker(activity.currentSticker)
        // Counted after removal: of three stickers one is removed, two remain and the last of them
        // becomes current; with none left it becomes null.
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
        // Unlocks the view, then records the sticker and selects it by its index in the view.
        activity.mBinding.stickerView.locked = false
        // Redraws the view after its locked state changes.
        activity.mBinding.stickerView.invalidate()
        activity.currentSticker = sticker
        // Selecting by index goes through the view's own list rather than the sticker object.
        activity.mBinding.stickerView.selectStickerAt(activity.mBinding.stickerView.indexOfSticker(activity.currentSticker))
    }

    override fun onStickerFlipped(sticker: Sticker) {
    }
}
