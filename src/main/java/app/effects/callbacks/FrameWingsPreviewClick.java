/*
 * Click listener that reads the same two fields as FrameWingsClick, picked by mode: 0 reads the
 * frame effect screen's sourceBitmap, and any other value reads the wings screen's sharedBitmap.
 * Its shared FRAME and WINGS instances carry those modes, and the view argument is ignored.
 */
package app.effects.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity;

public final class FrameWingsPreviewClick implements View.OnClickListener {
    /**
     * Set only in the constructor; a mode other than 0 or 1 still takes the wings branch.
     */
    public final int mode;

    public FrameWingsPreviewClick(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Only reads the activity's shared bitmap; the click does nothing else.
        switch (this.mode) {
            case 0:
                {
                    Bitmap bitmap = FrameEffectActivity.sourceBitmap;
                    return;
                }
            default:
                {
                    Bitmap bitmap = WingsEffectActivity.sharedBitmap;
                    return;
                }
        }
    }

    public static final FrameWingsPreviewClick FRAME = new FrameWingsPreviewClick(0);
    public static final FrameWingsPreviewClick WINGS = new FrameWingsPreviewClick(1);
}
