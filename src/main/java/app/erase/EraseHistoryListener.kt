package app.erase

import app.erase.view.EraseCanvasView
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity

class EraseHistoryListener(
    private val activity: EraseActivity
) : EraseCanvasView.EraseHistoryCallback {
    /**
     * Undo availability drives setToolEnabled on llEraseUndo and ivEraseUndo with the undo icon,
     * passing canUndo through unchanged in either branch.
     */
    override fun onUndoStateChanged(
        canUndo: Boolean, undoCount: Int
    ) {
        if (canUndo) {
            activity.setToolEnabled(
                activity.binding.llEraseUndo,
                activity.binding.ivEraseUndo,
                R.drawable.ic_undo,
                canUndo
            )
            return
        }
        activity.setToolEnabled(
            activity.binding.llEraseUndo,
            activity.binding.ivEraseUndo,
            R.drawable.ic_undo,
            canUndo
        )
    }

    /**
     * Redo availability drives setToolEnabled on llEraseRedo and ivEraseRedo with the redo icon,
     * passing canRedo through unchanged in either branch.
     */
    override fun onRedoStateChanged(
        canRedo: Boolean, redoCount: Int
    ) {
        if (canRedo) {
            activity.setToolEnabled(
                activity.binding.llEraseRedo,
                activity.binding.ivEraseRedo,
                R.drawable.ic_redo,
                canRedo
            )
            return
        }
        activity.setToolEnabled(
            activity.binding.llEraseRedo,
            activity.binding.ivEraseRedo,
            R.drawable.ic_redo,
            canRedo
        )
    }
}
