/*
 * Reads the sticker view's current sticker at tap time, so the flip applies to whatever the view
 * has selected at that moment.
 */
package app.effects.callbacks

import android.view.View
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity

/**
 * A tap on the wings screen's background photo flips the selected sticker; with no sticker
 * selected it does nothing.
 */
class WingsFaceClick(
    private val activity: WingsEffectActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.mBinding.stickerView.getCurrentSticker()?.flip()
    }
}
