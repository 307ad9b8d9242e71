/*
 * Wraps a possibly null Drawable as a Sticker. The constructor fixes the size once from the
 * drawable's intrinsic size and sets the drawable's bounds to match. drawContent then draws into
 * the area that Sticker.draw has already transformed into place.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a Drawable (the sticker art read from the assets) at its intrinsic size.
 */
public class DrawableSticker extends Sticker {
    /** Used for a drawable that reports no intrinsic size. */
    private static final int DEFAULT_SIZE = 200;

    private final Drawable drawable;
    private final int width;
    private final int height;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        int intrinsicWidth = drawable != null ? drawable.getIntrinsicWidth() : -1;
        int intrinsicHeight = drawable != null ? drawable.getIntrinsicHeight() : -1;
        // A missing drawable, or a reported size of -1 or 0, falls back to 200, so the sticker
        // still has a box to hit and transform.
        this.width = intrinsicWidth > 0 ? intrinsicWidth : DEFAULT_SIZE;
        this.height = intrinsicHeight > 0 ? intrinsicHeight : DEFAULT_SIZE;
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
