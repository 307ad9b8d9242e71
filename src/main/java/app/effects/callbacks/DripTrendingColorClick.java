package app.effects.callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.activities.effects.DripEffectActivity;
import com.mirorix.photoeditor.photolab.ui.activities.effects.TrendingEffectActivity;

import app.databinding.DripEffectBaseBinding;
import app.databinding.TrendingEffectBaseBinding;

/**
 * Colour swatch handler for the Drip screen (mode 0) and the Trending screen (mode 1). Each
 * constructor fixes the mode together with the activity type, so the cast in each branch always
 * matches.
 */
public final class DripTrendingColorClick implements View.OnClickListener {
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                {
                    DripEffectActivity activity = (DripEffectActivity) this.activity;
                    Bitmap bitmap = DripEffectActivity.bitmap;
                    // The view tag must hold an integer string, either -2 or an index into colors.
                    // Anything else throws here or on the array lookup.
                    int parseInt = Integer.parseInt(view.getTag().toString());
                    // A tag of -2 marks the white swatch
                    if (parseInt == -2) {
                        // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
                        activity.selectedColor = -1;
                    } else {
                        activity.selectedColor = activity.colorOptions[parseInt];
                    }
                    // Only one swatch carries the selection ring, so the previous one is reset
                    // before the clicked one is marked.
                    View previous = activity.selectedColorView;
                    if (previous != null) {
                        previous.setBackground(ContextCompat.getDrawable(activity, R.drawable.select_circle_transparent));
                    }
                    view.setBackground(ContextCompat.getDrawable(activity, R.drawable.select_circle));
                    Bitmap whiteBitmap = activity.whiteBitmap;
                    if (whiteBitmap != null) {
                        int color = activity.selectedColor;
                        // The copy is made mutable because a Canvas can only draw into a mutable
                        // bitmap. whiteBitmap itself stays untinted for later picks.
                        Bitmap tinted = whiteBitmap.copy(whiteBitmap.getConfig(), true);
                        Paint paint = new Paint();
                        // The filter multiplies each channel by the colour, so white becomes the
                        // colour itself: a pick of 0xFF3366 yields 0xFF3366. The add of 1 raises
                        // blue by at most one step.
                        paint.setColorFilter(new LightingColorFilter(color, 1));
                        new Canvas(tinted).drawBitmap(tinted, 0.0F, 0.0F, paint);
                        activity.coloredBitmap = tinted;
                        ((DripEffectBaseBinding) activity.getBinding()).backgroundImage.setImageBitmap(activity.coloredBitmap);
                        ((DripEffectBaseBinding) activity.getBinding()).frameMain.setBackgroundColor(activity.selectedColor);
                        ((DripEffectBaseBinding) activity.getBinding()).backgroundImage.setBackgroundColor(activity.selectedColor);
                        ((DripEffectBaseBinding) activity.getBinding()).dripView.setColorFilter(activity.selectedColor);
                    }
                    // Recorded even when no tint is applied, since the swatch now carries the ring.
                    activity.selectedColorView = view;
                    return;
                }
            default:
                {
                    TrendingEffectActivity activity = (TrendingEffectActivity) this.activity;
                    Bitmap bitmap = TrendingEffectActivity.sourceBitmap;
                    int parseInt = Integer.parseInt(view.getTag().toString());
                    // A tag of -2 marks the white swatch
                    if (parseInt == -2) {
                        activity.selectedColor = -1;
                    } else {
                        activity.selectedColor = activity.colorOptions[parseInt];
                    }
                    View previous = activity.selectedColorView;
                    if (previous != null) {
                        previous.setBackground(ContextCompat.getDrawable(activity, R.drawable.select_circle_transparent));
                    }
                    // After the swatch is marked, both image layers are cleared with resource 0,
                    // so the background colour alone shows the choice.
                    view.setBackground(ContextCompat.getDrawable(activity, R.drawable.select_circle));
                    ((TrendingEffectBaseBinding) activity.getBinding()).setBackView.setImageResource(0);
                    ((TrendingEffectBaseBinding) activity.getBinding()).setFrontView.setImageResource(0);
                    ((TrendingEffectBaseBinding) activity.getBinding()).setBackView.setBackgroundColor(activity.selectedColor);
                    activity.selectedColorView = view;
                    return;
                }
        }
    }

    public DripTrendingColorClick(DripEffectActivity dripEffectActivity) {
        this.mode = 0;
        this.activity = dripEffectActivity;
    }

    public DripTrendingColorClick(TrendingEffectActivity trendingEffectActivity) {
        this.mode = 1;
        this.activity = trendingEffectActivity;
    }
}
