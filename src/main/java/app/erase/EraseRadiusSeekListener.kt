/*
 * Turns the radius seek bar's progress into the erase view's radius and redraws. It does nothing
 * while there is no erase view.
 */
package app.erase

import android.widget.SeekBar
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity

class EraseRadiusSeekListener(
    private val activity: EraseActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        val view = activity.eraseView
        if (view != null) {
            // The radius is progress plus 2, so progress 0 gives 2 and progress 48 gives 50.
            view.setRadius((progress + 2))
            view.invalidate()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
