/*
 * Relays the erase view's progress start and finish to the UI thread as SeekContainerTask runs.
 * Each run carries the action code, with 0 for start and 1 for finish.
 */
package app.erase

import app.erase.view.EraseCanvasView
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity

class EraseProgressListener(
    private val activity: EraseActivity
) : EraseCanvasView.EraseProgressCallback {
    override fun onProgressStarted(action: Int) {
        // runOnUiThread runs the task at once when already on the UI thread, and queues it from
        // any other thread.
        activity.runOnUiThread(
            SeekContainerTask(
                action,
                activity,
                0
            )
        )
    }

    override fun onProgressFinished(action: Int) {
        activity.runOnUiThread(
            SeekContainerTask(
                action,
                activity,
                1
            )
        )
    }
}
