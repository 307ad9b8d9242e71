/*
 * Click listener whose mode picks which screen's static bitmap field it reads: mode 0 reads the
 * drip screen's bitmap, and every other value reads the PixLab screen's sourceBitmap. The two
 * shared instances, DRIP and PIXLAB, fix the mode, so callers can register one of those instead of
 * constructing a listener.
 */
package app.effects.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity;

public final class DripPixLabClick implements View.OnClickListener {
    /**
     * Set once in the constructor; only 0 is matched explicitly, so 1 or any other value takes the
     * default branch.
     */
    public final int mode;

    public DripPixLabClick(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Only reads the activity's shared bitmap; the click does nothing else.
        switch (this.mode) {
            case 0:
                {
                    Bitmap bitmap = DripEffectActivity.bitmap;
                    return;
                }
            default:
                {
                    Bitmap bitmap = PixLabEffectActivity.sourceBitmap;
                    return;
                }
        }
    }

    public static final DripPixLabClick DRIP = new DripPixLabClick(0);
    public static final DripPixLabClick PIXLAB = new DripPixLabClick(1);

}
