/*
 * Keeps a sticker's placement as a Matrix that callers change through getMatrix, which hands out
 * the live instance, plus a flipped flag that flip toggles and reports through the optional
 * Callback. draw, getMappedCorners, getMappedCenter and contains all map through that same matrix,
 * so any change to it moves drawing and hit testing together.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * One picture placed on a StickerView: its content plus the matrix that moves, scales and rotates
 * it on the view. flip() mirrors it horizontally around its own centre.
 */
public abstract class Sticker {

    /** Told when a sticker is flipped, so that its view can redraw and report it. */
    public interface Callback {
        void onFlipped(Sticker sticker);
    }

    private final Matrix matrix = new Matrix();
    private boolean flipped;
    private Callback callback;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content in its own coordinates, from (0, 0) to (getWidth(), getHeight()). */
    protected abstract void drawContent(Canvas canvas);

    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Mirrors the sticker horizontally; a second call restores it. */
    public void flip() {
        flipped = !flipped;
        if (callback != null) {
            callback.onFlipped(this);
        }
    }

    /** Draws the sticker where its matrix places it, mirrored when flipped. */
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            // The mirror is applied inside the matrix around the content centre, so the sticker
            // flips in place. Because the rectangle is symmetric, the corners and contains need no
            // flip.
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        // restore undoes both concat and scale, so the next sticker starts from the view's own
        // canvas state.
        canvas.restore();
    }

    /** The four corners on the view, clockwise from the top left: x0, y0, x1, y1, ... */
    public float[] getMappedCorners() {
        float[] points = {0f, 0f, getWidth(), 0f, getWidth(), getHeight(), 0f, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Whether the view point (x, y) falls on the sticker's (transformed) rectangle. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted, so such a sticker is never hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0f && point[1] >= 0f && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
