/*
 * Dialog button listener that reads the PixLab screen's static sourceBitmap, whichever button or
 * dialog fired it.
 */
package app.effects.callbacks;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity;

public final class PixLabDialogClick implements DialogInterface.OnClickListener {
    public PixLabDialogClick() {

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the activity's shared bitmap; the click does nothing else.
        Bitmap bitmap = PixLabEffectActivity.sourceBitmap;
    }

    /**
     * One shared instance is enough because the listener keeps no state.
     */
    public static final PixLabDialogClick INSTANCE = new PixLabDialogClick();

}
