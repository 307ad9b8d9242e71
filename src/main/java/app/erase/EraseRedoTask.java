/*
 * Works only through public fields of EraseCanvasView, advancing historyIndex by one and
 * rebuilding the picture from baseBitmap so that the result matches replaying every step.
 */
package app.erase;

import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity;

import app.erase.view.EraseCanvasView;

/**
 * Redo step of the erase screen, posted to the UI thread by EraseLoadTask mode 0: the view goes
 * back to its base bitmap and replays history one step further; undo and redo availability are
 * reported to the history callback.
 */
public final class EraseRedoTask implements Runnable {
    public final EraseActivity activity;

    @Override
    public final void run() {
        EraseCanvasView eraseCanvasView = activity.eraseView;
        // Nothing to redo once the index is at the last history entry.
        if (eraseCanvasView != null && eraseCanvasView.historyIndex + 1 < eraseCanvasView.history.size()) {
            // Clearing isDrawing means a stroke still under the finger is neither extended nor
            // recorded.
            eraseCanvasView.isDrawing = false;
            eraseCanvasView.setImageBitmap(eraseCanvasView.baseBitmap);
            eraseCanvasView.historyIndex = eraseCanvasView.historyIndex + 1;
            eraseCanvasView.redrawHistory();
            EraseCanvasView.EraseHistoryCallback callback = eraseCanvasView.historyCallback;
            if (callback != null) {
                // With 5 steps and the new index 2, three steps can be undone and two redone.
                int redoCount = eraseCanvasView.history.size() - (eraseCanvasView.historyIndex + 1);
                callback.onUndoStateChanged(true, eraseCanvasView.historyIndex + 1);
                callback.onRedoStateChanged(redoCount > 0, redoCount);
            }
        }
    }

    public EraseRedoTask(EraseActivity activity) {
        this.activity = activity;
    }
}
