/*
 * Drives a BWTouchImageView entirely through that view's public fields. Each event first goes to
 * the view's scale detector. The switch on the masked action then updates the matrix, the mode and
 * the stroke paths, and every call ends by pushing imageMatrix to the view and invalidating it. It
 * needs BWEffectActivity.offsetSeekBar and BWEffectActivity.imageView to be set. The view's paths,
 * paints and canvases must exist before the first touch.
 */
package com.mirorix.photoeditor.photolab.ui.customs.b_w_tool;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.mirorix.photoeditor.photolab.ui.activities.effects.BWEffectActivity;

/**
 * Touch handling of BWTouchImageView. In paint mode (0) a finger stroke, raised by the offset seek
 * bar, is drawn live on the view, magnified in BWEffectActivity.imageView, and on release painted
 * into drawingBitmap through the splash bitmap and saved as an undo snapshot. In hand mode (1) the
 * finger pans the image. A pinch zooms in either mode (the view's ScaleListener); when the fingers
 * go up the view returns to the mode it had.
 */
public class ImageTouchListener implements View.OnTouchListener {
    // The gesture modes, with the same values as in BWTouchImageView.
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int D_ZOOM = 3;

    /**
     * The view whose fields every handler reads and writes. The listener keeps no state of its
     * own.
     */
    private final BWTouchImageView view;

    public ImageTouchListener(BWTouchImageView view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Fed first, so a pinch detected on this event is handled before the switch below reads
        // mode and isStroking.
        view.scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        // The brush sits above the finger by the offset bar's progress, so the finger does not hide it.
        float brushY = y - BWEffectActivity.offsetSeekBar.getProgress();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastTouchPoint is the base from which the next move computes its pan delta.
                view.lastTouchPoint.set(x, y);
                view.startPoint.set(x, y);
                view.primaryPointerId = event.getPointerId(0);
                // Only painting mode starts a stroke. In hand mode the down only records the point
                // for panning.
                if (view.mode == NONE) {
                    startStroke(x, brushY);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                view.secondaryPointerId = event.getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.mode == DRAG) {
                    // The delta compares the first pointer with the previous event. For example,
                    // moving from (100, 200) to (130, 190) pans by (30, -10).
                    pan(x - view.lastTouchPoint.x, y - view.lastTouchPoint.y);
                } else if (view.mode == ZOOM || view.mode == D_ZOOM) {
                    // During a pinch the matrix is scaled elsewhere, so each move only pulls the
                    // edges back inside the view.
                    clampTranslation();
                } else if (view.isStroking) {
                    continueStroke(x, brushY);
                }
                // Updated on every move in every mode, so a pan that starts after a pinch does not
                // jump by the distance moved during it.
                view.lastTouchPoint.set(x, y);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                view.secondaryPointerId = -1;
                break;
            case MotionEvent.ACTION_UP:
                // Only a stroke begun in painting mode and still marked as stroking is committed
                // to the bitmap.
                if (view.mode == NONE && view.isStroking) {
                    finishStroke();
                }
                endGesture();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is never painted into the bitmap and saves no snapshot.
                endGesture();
                break;
            default:
                break;
        }
        // Every event, even an ignored one, republishes the matrix and redraws, so onDraw shows
        // the current stroke and outline.
        view.setImageMatrix(view.imageMatrix);
        view.invalidate();
        return true;
    }

    private void startStroke(float x, float y) {
        view.isStroking = true;
        view.strokePath.reset();
        view.strokePath.moveTo(x, y);
        // The zero-length segment gives the path something to draw when the finger lifts without
        // moving.
        view.strokePath.lineTo(x, y);
        view.pointerX = x;
        view.pointerY = y;
        updateOutline(x, y);
        showPreview(x, y);
    }

    private void continueStroke(float x, float y) {
        view.strokePath.lineTo(x, y);
        view.pointerX = x;
        view.pointerY = y;
        updateOutline(x, y);
        showPreview(x, y);
    }

    /**
     * Paints the finished stroke into drawingBitmap. The path and the brush are taken from screen
     * to bitmap pixels through the inverse of imageMatrix, and the splash shader is used unmoved,
     * since the splash bitmap has the drawing bitmap's size.
     */
    private void finishStroke() {
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted. The stroke is then dropped with no painting
        // and no snapshot.
        if (view.imageMatrix.invert(inverse)) {
            Path bitmapPath = new Path(view.strokePath);
            bitmapPath.transform(inverse);
            view.imageMatrix.getValues(view.matrixValues);
            // Only the x scale is read, so x and y are taken as scaled alike. For example, at
            // scale 2 a 60-pixel screen brush becomes 30 bitmap pixels, and the edge blur halves
            // too.
            float scale = view.matrixValues[Matrix.MSCALE_X];
            Paint paint = new Paint(view.strokePaint);
            paint.setShader(new BitmapShader(view.splashBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setStrokeWidth(view.strokePaint.getStrokeWidth() / scale);
            float edge = 15 * BWTouchImageView.brushScale / scale;
            // BlurMaskFilter rejects a radius that is not positive, so a zero brushScale paints
            // with a hard edge instead.
            paint.setMaskFilter(edge > 0 ? new BlurMaskFilter(edge, BlurMaskFilter.Blur.NORMAL) : null);
            view.drawingCanvas.drawPath(bitmapPath, paint);
            // Each finished stroke becomes the next undo snapshot.
            view.new SaveCanvasTask().execute();
        }
        // Cleared after painting, so onDraw stops drawing the live path over the bitmap that now
        // contains it.
        view.isStroking = false;
        view.strokePath.reset();
        view.outlinePath.reset();
    }

    private void endGesture() {
        view.isStroking = false;
        view.outlinePath.reset();
        // After a pinch the view goes back to painting or to the hand tool.
        if (view.mode == ZOOM) {
            view.mode = NONE;
        } else if (view.mode == D_ZOOM) {
            view.mode = DRAG;
        }
        clampTranslation();
        view.updateBrushScale();
        view.primaryPointerId = -1;
        view.secondaryPointerId = -1;
        // The magnifier is hidden after every gesture. showPreview makes it visible again on the
        // next stroke event.
        BWEffectActivity.imageView.setVisibility(View.INVISIBLE);
    }

    private void updateOutline(float x, float y) {
        view.outlinePath.reset();
        // The radius is half the stroke width, so the outline traces the brush edge around the
        // raised point.
        view.outlinePath.addCircle(x, y, view.strokePaint.getStrokeWidth() / 2, Path.Direction.CW);
    }

    /**
     * Moves the image with the finger along each axis where the zoomed image is larger than the
     * view, then keeps its edges inside the view.
     */
    private void pan(float dx, float dy) {
        // Panning is blocked along an axis where the zoomed image fits. For example, a 500-wide
        // image at saveScale 1.5 is 750 wide and moves in a 720-wide view, but at 1.4 (700) it
        // does not.
        float moveX = view.imageWidth * view.saveScale <= view.viewWidth ? 0 : dx;
        float moveY = view.imageHeight * view.saveScale <= view.viewHeight ? 0 : dy;
        view.imageMatrix.postTranslate(moveX, moveY);
        clampTranslation();
    }

    private void clampTranslation() {
        view.imageMatrix.getValues(view.matrixValues);
        // getClampOffset returns a correction rather than a new offset, so the result is applied
        // with postTranslate.
        float fixX = view.getClampOffset(view.matrixValues[Matrix.MTRANS_X], view.viewWidth, view.imageWidth * view.saveScale);
        float fixY = view.getClampOffset(view.matrixValues[Matrix.MTRANS_Y], view.viewHeight, view.imageHeight * view.saveScale);
        if (fixX != 0 || fixY != 0) {
            view.imageMatrix.postTranslate(fixX, fixY);
        }
        // Re-read so matrixValues holds the translation after the correction.
        view.imageMatrix.getValues(view.matrixValues);
    }

    /**
     * Copies the 100 by 100 screen square around the brush, live stroke included, from the view's
     * drawing cache into previewBitmap and shows it in the preview image view.
     */
    private void showPreview(float x, float y) {
        // Marks the drawing cache stale, so getDrawingCache rebuilds it with the new stroke point.
        view.invalidate();
        Bitmap cache = view.getDrawingCache();
        if (cache == null) {
            // When no cache is available, no preview is shown for this point.
            return;
        }
        int half = view.previewRect.width() / 2;
        // Example: at (300, 400) with a 100-wide previewRect, the source square runs from (250,
        // 350) to (350, 450) and is copied at 1:1.
        Rect source = new Rect((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        // Cleared first so transparent parts of the cache do not keep pixels of the previous
        // preview.
        view.previewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        view.previewCanvas.drawBitmap(cache, source, view.previewRect, null);
        ImageView preview = BWEffectActivity.imageView;
        preview.setImageBitmap(view.previewBitmap);
        preview.setVisibility(View.VISIBLE);
    }
}
