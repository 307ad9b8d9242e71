package app.effects.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.mirorix.photoeditor.photolab.ui.activities.effects.PixLabEffectActivity;

/**
 * Click listener for the PixLab screen. It ignores the clicked view.
 */
public final class PixLabClick implements View.OnClickListener {
    public PixLabClick() {
    }

    @Override
    public final void onClick(View view) {
        // Only reads the activity's shared bitmap; the click does nothing else.
        Bitmap bitmap = PixLabEffectActivity.sourceBitmap;
    }

    /**
     * Holds no state, so one shared instance suffices.
     */
    public static final PixLabClick INSTANCE = new PixLabClick();

}
