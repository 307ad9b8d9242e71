/*
 * Dialog button listener that reads the trending screen's static sourceBitmap for any button on
 * any dialog it is attached to.
 */
package app.effects.callbacks;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.mirorix.photoeditor.photolab.ui.activities.effects.TrendingEffectActivity;

public final class TrendingDialogClick implements DialogInterface.OnClickListener {
    public TrendingDialogClick() {

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the activity's shared bitmap; the click does nothing else.
        Bitmap bitmap = TrendingEffectActivity.sourceBitmap;
    }

    /**
     * A single shared instance serves every dialog, since the class holds no fields.
     */
    public static final TrendingDialogClick INSTANCE = new TrendingDialogClick();

}
