/*
 * run reads task.progressBar when it runs on the UI thread, not when it is made. It therefore
 * shows or hides whatever bar the task holds at that moment.
 */
package ui;

import app.util.ViewUtils;
import segmentation.ImageSegmentTask;

/**
 * Shows or hides the progress bar of a segmentation task; posted to the UI thread by the task when
 * it starts (true) and when it ends (false).
 */
public final class ProgressToggle implements Runnable {
    public final ImageSegmentTask task;
    public final boolean visible;

    @Override
    public final void run() {
        if (visible) {
            ViewUtils.makeVisible(task.progressBar);
        } else {
            ViewUtils.makeGone(task.progressBar);
        }
    }

    public ProgressToggle(ImageSegmentTask task, boolean visible) {
        this.task = task;
        this.visible = visible;
    }
}
