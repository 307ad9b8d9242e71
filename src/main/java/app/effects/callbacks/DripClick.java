package app.effects.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity;

/**
 * Click listener for the Drip screen. It ignores the clicked view.
 */
public final class DripClick implements View.OnClickListener {
    public DripClick() {
    }

    @Override
    public final void onClick(View view) {
        // Only reads the activity's shared bitmap; the click does nothing else.
        Bitmap bitmap = DripEffectActivity.bitmap;
    }

    /**
     * Holds no state, so one shared instance suffices.
     */
    public static final DripClick INSTANCE = new DripClick();

}
