/*
 * Filters touches on an image view by pixel transparency. onTouchEvent tests only each ACTION_DOWN
 * with isVisiblePixel, which maps the touch back through the padding, the inverted image matrix
 * and the drawable bounds to a bitmap pixel and reads its alpha. Returning false on the down means
 * this view gets no more events of that gesture, so they reach the views below. An accepted
 * gesture then goes to the custom listener without further checks.
 */
package com.mirorix.photoeditor.photolab.ui.customs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image layer of the Drip and Trending screens. The touch listener set with setOnTouchListenerCustom
 * (null removes it) gets the gestures that start on a visible pixel of the image; a gesture that
 * starts on a transparent pixel, or any gesture while no listener is set, goes to the layers below.
 */
public class CollageView extends AppCompatImageView {
    /**
     * Null until set. While it is null, onTouchEvent falls back to the standard ImageView handling
     * and no pixel test is made.
     */
    private View.OnTouchListener touchListenerCustom;

    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchListenerCustom(View.OnTouchListener listener) {
        touchListenerCustom = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListenerCustom == null) {
            return super.onTouchEvent(event);
        }
        // Only the down event is tested. Moves and ups of an accepted gesture reach the listener
        // even when they pass over transparent pixels.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && !isVisiblePixel(event.getX(), event.getY())) {
            return false;
        }
        return touchListenerCustom.onTouch(this, event);
    }

    /**
     * Whether the image pixel under the point (in this view's coordinates) is not fully
     * transparent. A drawable that is not a bitmap counts as visible everywhere.
     */
    private boolean isVisiblePixel(float x, float y) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            // With no drawable there is nothing to hit, so the gesture passes through.
            return false;
        }
        if (!(drawable instanceof BitmapDrawable)) {
            return true;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix inverse = new Matrix();
        Rect bounds = drawable.getBounds();
        if (bitmap == null || bounds.width() <= 0 || bounds.height() <= 0
                || !getImageMatrix().invert(inverse)) {
            return false;
        }
        // View point -> drawable bounds -> bitmap pixel
        float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(point);
        // This rescales from the drawable bounds to the bitmap size. For example, bounds 200 wide
        // over a 400-pixel bitmap map drawable x 50 to pixel 100.
        int px = (int) ((point[0] - bounds.left) * bitmap.getWidth() / bounds.width());
        int py = (int) ((point[1] - bounds.top) * bitmap.getHeight() / bounds.height());
        // Points outside the bitmap count as transparent, so touches beside the image pass
        // through.
        if (px < 0 || py < 0 || px >= bitmap.getWidth() || py >= bitmap.getHeight()) {
            return false;
        }
        return Color.alpha(bitmap.getPixel(px, py)) != 0;
    }
}
