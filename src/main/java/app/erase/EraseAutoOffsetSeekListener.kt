/*
 * Moves the erase view's edited point away from the finger as the slider moves; the change takes
 * effect on the next touch.
 */
package app.erase

import android.widget.SeekBar
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity

class EraseAutoOffsetSeekListener(
    private val activity: EraseActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        val view = activity.eraseView
        // Changes arriving before eraseView exists are ignored.
        if (view != null) {
            // Progress is centred on 150, so 0 gives offset -150 and 150 gives 0.
            view.setOffset(progress - 150)
            // Progress 200 gives +50, so the edited point sits 50 px below the finger.
            view.invalidate()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
