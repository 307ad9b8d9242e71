/*
 * Click listener that reads a static bitmap chosen by its mode: mode 0 reads the frame effect
 * screen's sourceBitmap, and every other mode reads the wings screen's sharedBitmap. FRAME and
 * WINGS are the shared instances for those modes, and the clicked view itself is not used.
 */
package app.effects.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity;

public final class FrameWingsClick implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 selects the frame branch, all other values select wings.
     */
    public final int mode;

    public FrameWingsClick(int mode) {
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
    public static final FrameWingsClick FRAME = new FrameWingsClick(0);
    public static final FrameWingsClick WINGS = new FrameWingsClick(1);

}
