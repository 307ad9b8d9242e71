package app.effects.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity;

/**
 * Click listener for the Neon screen. It ignores the clicked view.
 */
public final class NeonClick implements View.OnClickListener {
    public NeonClick() {
    }

    @Override
    public final void onClick(View view) {
        // Only reads the activity's shared bitmap; the click does nothing else.
        Bitmap bitmap = NeonEffectActivity.sourceBitmap;
    }

    /**
     * Holds no state, so this single shared instance serves every view that uses it.
     */
    public static final NeonClick INSTANCE = new NeonClick();

}
