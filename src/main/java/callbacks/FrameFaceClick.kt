package callbacks

import android.view.View
import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity

/**
 * A tap on the frame screen's background photo flips the selected sticker; with no sticker
 * selected it does nothing.
 */
class FrameFaceClick(
    private val activity: FrameEffectActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.mBinding.stickerView.getCurrentSticker()?.flip()
    }
}
