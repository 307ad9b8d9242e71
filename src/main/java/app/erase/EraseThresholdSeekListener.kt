/*
 * Sets the erase view's threshold from seek bar progress. When an auto-erase region exists, it
 * also starts a threshold recomputation.
 */
package app.erase

import android.widget.SeekBar
import app.erase.view.EraseCanvasView
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity

class EraseThresholdSeekListener(
    private val activity: EraseActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        val view = activity.eraseView
        if (view != null) {
            // The threshold is progress plus 10, so progress 30 gives 40.
            view.setThreshold((progress + 10))
            if (view.autoEraseRegion != null && !view.isComputing) {
                // The flag is set before the task starts, so moves made during a run still store
                // the threshold but launch no second task.
                view.isComputing = true
                view.ThresholdTask(EraseCanvasView.THRESHOLD_MODE).execute()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
