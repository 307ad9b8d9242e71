/*
 * Click listener that reads one of two static bitmap fields chosen by its mode: mode 0 reads the
 * drip screen's bitmap, and any other mode reads the wings screen's sharedBitmap. DRIP and WINGS
 * are shared instances with those modes, and the clicked view is never examined.
 */
package app.effects.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.WingsEffectActivity;

public final class DripWingsClick implements View.OnClickListener {
    /**
     * Only 0 is matched explicitly; 1 and any other value fall to the default branch.
     */
    public final int mode;

    public DripWingsClick(int mode) {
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
                    Bitmap bitmap = WingsEffectActivity.sharedBitmap;
                    return;
                }
        }
    }

    public static final DripWingsClick DRIP = new DripWingsClick(0);
    public static final DripWingsClick WINGS = new DripWingsClick(1);

}
