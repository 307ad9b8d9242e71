package app.erase

import app.databinding.AbstractEffectMainBinding
import app.erase.view.EraseCanvasView
import com.mirorix.photoeditor.photolab.R
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity

class EraseHistoryListener(
    private val activity: EraseActivity
) : EraseCanvasView.EraseHistoryCallback {
    /**
     * Undo availability drives animateLayout on llEraseUndo and ivEraseUndo with the undo icon,
     * passing canUndo through unchanged in either branch.
     */
    override fun onUndoStateChanged(
        canUndo: Boolean, undoCount: Int
    ) {
        if (canUndo) {
            activity.animateLayout(
                (activity.binding as AbstractEffectMainBinding).llEraseUndo,
                (activity.binding as AbstractEffectMainBinding).ivEraseUndo,
                R.drawable.ic_undo,
                canUndo
            )
            return
        }
        activity.animateLayout(
            (activity.binding as AbstractEffectMainBinding).llEraseUndo,
            (activity.binding as AbstractEffectMainBinding).ivEraseUndo,
            R.drawable.ic_undo,
            canUndo
        )
    }

    /**
     * Redo availability drives animateLayout on llEraseRedo and ivEraseRedo with the redo icon,
     * passing canRedo through unchanged in either branch.
     */
    override fun onRedoStateChanged(
        canRedo: Boolean, redoCount: Int
    ) {
        if (canRedo) {
            activity.animateLayout(
                (activity.binding as AbstractEffectMainBinding).llEraseRedo,
                (activity.binding as AbstractEffectMainBinding).ivEraseRedo,
                R.drawable.ic_redo,
                canRedo
            )
            return
        }
        activity.animateLayout(
            (activity.binding as AbstractEffectMainBinding).llEraseRedo,
            (activity.binding as AbstractEffectMainBinding).ivEraseRedo,
            R.drawable.ic_redo,
            canRedo
        )
    }
}
