/*
 * Click listener that reads a static source bitmap chosen by its mode: mode 0 reads the frame
 * effect screen's sourceBitmap, and any other mode reads the erase screen's. FRAME and ERASE are
 * shared instances fixing those two modes, and the clicked view is ignored.
 */
package app.effects.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.mirorix.photoeditor.photolab.ui.activities.effects.FrameEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity;

public final class FrameEraseClick implements View.OnClickListener {
    /**
     * Assigned once by the constructor; every value except 0 behaves like ERASE.
     */
    public final int mode;

    public FrameEraseClick(int mode) {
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
                    Bitmap bitmap = EraseActivity.sourceBitmap;
                    return;
                }
        }
    }
    public static final FrameEraseClick FRAME = new FrameEraseClick(0);
    public static final FrameEraseClick ERASE = new FrameEraseClick(1);

}
