package app.effects.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity;

/**
 * Callback for clicks in the Neon effect and Erase views.
 */
public final class NeonEraseClick implements View.OnClickListener {
    /**
     * Mode 0 picks the Neon activity and every other value picks Erase. The public constructor
     * therefore accepts any int.
     */
    public final int mode;

    public NeonEraseClick(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Only reads the activity's shared bitmap; the click does nothing else.
        switch (this.mode) {
            case 0:
                {
                    Bitmap bitmap = NeonEffectActivity.sourceBitmap;
                    return;
                }
            default:
                {
                    Bitmap bitmap = EraseActivity.sourceBitmap;
                    return;
                }
        }
    }

    /**
     * Holds no state beyond the mode, so these two shared instances cover both screens.
     */
    public static final NeonEraseClick NEON = new NeonEraseClick(0);
    public static final NeonEraseClick ERASE = new NeonEraseClick(1);

}
