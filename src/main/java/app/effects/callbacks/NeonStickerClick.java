package app.effects.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.mirorix.photoeditor.photolab.ui.activities.effects.NeonEffectActivity;

import app.databinding.StickerEditorBindingBase;
import app.sticker.Sticker;

/**
 * Flips the sticker currently selected in the sticker view. A click with no sticker selected does
 * nothing.
 */
public final class NeonStickerClick implements View.OnClickListener {
    public final NeonEffectActivity activity;

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = NeonEffectActivity.sourceBitmap;
        Sticker currentSticker = ((StickerEditorBindingBase) this.activity.getBinding()).stickerView.getCurrentSticker();
        if (currentSticker != null) {
            currentSticker.flip();
        }
    }

    /**
     * The activity must have its binding ready, since each click reads stickerView through it.
     */
    public NeonStickerClick(NeonEffectActivity neonEffectActivity) {
        this.activity = neonEffectActivity;
    }

}
