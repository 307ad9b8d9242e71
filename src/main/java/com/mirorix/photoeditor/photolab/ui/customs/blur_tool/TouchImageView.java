/*
 * Keeps all state of the blur brush editor in public fields, which the inner listeners and
 * BlurEffectActivity read and write. initDrawing must run before the view is laid out, because
 * onSizeChanged calls updateBrush, which uses strokePaint and BlurEffectActivity.originalBitmap.
 * Touches go through the inner ImageTouchListener, which first feeds ScaleListener. Both change
 * imageMatrix, saveScale and mode, clamp the translation with getClampOffset and finish by
 * recomputing the brush. SaveCanvasTask saves each committed stroke as a JPEG, numbered by
 * currentImageIndex.
 */
package com.mirorix.photoeditor.photolab.ui.customs.blur_tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.mirorix.photoeditor.photolab.ui.activities.effects.BlurEffectActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Drawing view of the blur editor, built like BWTouchImageView: it shows an editable copy of
 * BlurEffectActivity.blurredBitmap with pinch zoom, and brush strokes paint through a shader of the
 * splash bitmap (the sharp original while coloring is true, else the blurred copy). Mode 0 paints,
 * mode 1 pans. blurRadius (1..25) is the radius the activity blurs with. It reads static state
 * from BlurEffectActivity, which must be set first.
 */
public class TouchImageView extends AppCompatImageView {
    // Gesture modes: painting, hand tool, pinch while painting, pinch with the hand tool.
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int D_ZOOM = 3;

    /**
     * Screen pixels per bitmap pixel at the current zoom, set by updateBrush. It is static so
     * BrushView can read it without a reference to this view, and every TouchImageView writes the
     * same value.
     */
    public static float brushScale;

    /**
     * The image's displayed size at saveScale 1, set by fitScreen. The zoomed size is these values
     * times saveScale.
     */
    public float imageWidth, imageHeight;
    /**
     * The upper bound on saveScale in onScale. There is no lower bound.
     */
    public float maxScale = 5f;
    /**
     * Scratch copy of imageMatrix's values, refreshed after each matrix change in the clamp and
     * scale code.
     */
    public float[] matrixValues = new float[9];
    public Matrix imageMatrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    public PointF lastTouchPoint = new PointF();
    public int mode = NONE;
    public boolean hasMeasured = false;

    /**
     * Zoom relative to the fitted size. Each pinch multiplies it by the detector's factor.
     */
    public float saveScale = 1f;
    /**
     * viewWidth and viewHeight are set once, on the first non-zero measure, and not on later size
     * changes.
     */
    public int viewWidth;
    public int viewHeight;

    public int blurRadius = 12;
    /**
     * Brush width before zoom. The on-screen width is radius times brushScale.
     */
    public float radius = 150;
    /**
     * Read by initDrawing to pick the splash bitmap: true paints the sharp original back in, false
     * paints the blurred copy.
     */
    public boolean coloring = true;
    public boolean isStroking = false;

    public Paint outlinePaint;
    public Path outlinePath;
    public Path strokePath;
    public Paint strokePaint;

    /**
     * The bitmap that strokes reveal through the paint's shader. This class only reads it and
     * never draws into it.
     */
    public Bitmap splashBitmap;
    /**
     * A mutable copy shown by this view. Finished strokes are painted into it through
     * drawingCanvas.
     */
    public Bitmap drawingBitmap;
    public Canvas drawingCanvas;

    public Bitmap previewBitmap;
    public Canvas previewCanvas;
    public Rect previewRect;

    /**
     * Number of the newest snapshot file. It is incremented before each save.
     */
    public int currentImageIndex = 0;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        setImageMatrix(imageMatrix);
        setScaleType(ScaleType.MATRIX);
        // Touches go to this listener rather than to onTouchEvent, and it always returns true, so
        // the view consumes every gesture.
        setOnTouchListener(new ImageTouchListener());
        // The drawing cache is the source of the magnified preview in showPreview.
        this.setDrawingCacheEnabled(true);
    }

    /**
     * Starts a new drawing from the blurred bitmap, with the splash bitmap of the current tool, and
     * stores it as the first undo snapshot.
     */
    public void initDrawing() {
        // Both activity bitmaps must be set. The splash bitmap is referenced, not copied, so later
        // changes to it show up in strokes.
        splashBitmap = coloring ? BlurEffectActivity.originalBitmap : BlurEffectActivity.blurredBitmap;
        // Painting works on this copy, so blurredBitmap itself is never changed.
        drawingBitmap = BlurEffectActivity.blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(drawingBitmap);
        drawingCanvas = new Canvas(drawingBitmap);

        outlinePath = new Path();
        strokePath = new Path();
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(5);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // The shader starts unmoved. updateBrush later gives it imageMatrix so the splash pixels
        // line up with the displayed image.
        strokePaint.setShader(new BitmapShader(splashBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Software layer so the BlurMaskFilter on strokePaint is drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // A fixed 100 by 100 buffer. showPreview samples a square of the same size, so the copy is
        // made at 1:1.
        previewBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        previewCanvas = new Canvas(previewBitmap);
        previewRect = new Rect(0, 0, 100, 100);

        // Runs on the AsyncTask executor. With the index starting at 0, it writes the untouched
        // blurred copy as snapshot 1.
        new SaveCanvasTask().execute();
    }

    /**
     * Call after replacing splashBitmap: the brush paints through a shader of the new bitmap.
     */
    public void applySplashBitmap() {
        // Also needed after setSplashBitmap or setColoring, which only store values. The new
        // shader stays unmoved until updateBrush gives it imageMatrix.
        strokePaint.setShader(new BitmapShader(splashBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    /**
     * Converts bitmap pixels to screen pixels, including zoom, and sets the brush width, its soft
     * edge and the shader position from it, as BWTouchImageView.updateBrushScale does.
     */
    public void updateBrush() {
        Bitmap original = BlurEffectActivity.originalBitmap;
        // Landscape bitmaps scale by screen width, others by the fitted image height. For example,
        // a 2000-wide bitmap on a 1080-wide screen at saveScale 2 gives 1080 / 2000 * 2 = 1.08.
        if (original.getWidth() > original.getHeight()) {
            brushScale = (float) BlurEffectActivity.screenWidth / original.getWidth() * saveScale;
        } else {
            brushScale = this.imageHeight / (float) original.getHeight() * saveScale;
        }
        strokePaint.setStrokeWidth(radius * brushScale);
        // For a portrait bitmap, brushScale is zero until fitScreen sets imageHeight. The previous
        // mask filter then stays, since BlurMaskFilter needs a positive radius.
        if (brushScale > 0) {
            strokePaint.setMaskFilter(new BlurMaskFilter(15 * brushScale, BlurMaskFilter.Blur.NORMAL));
        }
        // Giving the shader imageMatrix moves the splash bitmap together with the displayed image,
        // so a live stroke shows the pixels under it.
        strokePaint.getShader().setLocalMatrix(imageMatrix);
    }

    /**
     * Applies a new radius to the brush width.
     */
    public void refresh() {
        if (strokePaint != null) {
            // Guards against calls made before initDrawing. The width uses the brushScale from the
            // last updateBrush.
            strokePaint.setStrokeWidth(radius * brushScale);
        }
    }

    /**
     * Fits the drawable inside the view, keeping its aspect ratio, and centres it.
     */
    public void fitScreen() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }
        int bmWidth = drawable.getIntrinsicWidth();
        int bmHeight = drawable.getIntrinsicHeight();
        // Example: a 2000 by 1000 bitmap in a 1080 by 1500 view gives a scale of min(0.54, 1.5) =
        // 0.54. That is a 1080 by 540 image with 480 pixels of space above and below.
        float scale = Math.min((float) viewWidth / (float) bmWidth, (float) viewHeight / (float) bmHeight);
        // setScale replaces the whole matrix, so any earlier zoom or pan is dropped. saveScale is
        // not reset here.
        imageMatrix.setScale(scale, scale);

        float redundantYSpace = ((float) viewHeight - (scale * (float) bmHeight)) / 2;
        float redundantXSpace = ((float) viewWidth - (scale * (float) bmWidth)) / 2;
        imageMatrix.postTranslate(redundantXSpace, redundantYSpace);
        // The displayed size at saveScale 1, which the zoom and clip code multiply by saveScale.
        imageWidth = viewWidth - 2 * redundantXSpace;
        // In the example above, imageWidth is 1080 and imageHeight is 540.
        imageHeight = viewHeight - 2 * redundantYSpace;
        // A centred image that fits is already within range, so this mainly refreshes
        // matrixValues.
        clampTranslation();
        setImageMatrix(imageMatrix);
        updateBrush();
    }

    public void refreshMatrix() {
        // Only syncs matrixValues with imageMatrix. It does not pass the matrix to the view.
        imageMatrix.getValues(matrixValues);
    }

    /**
     * Shows the current drawing bitmap with the current matrix.
     */
    public void refreshDrawing() {
        // The view takes the matrix on setImageMatrix, so changes made to imageMatrix from outside
        // show only after this.
        setImageMatrix(imageMatrix);
        invalidate();
    }

    /**
     * Returns the shift that brings an offset back into its allowed range: [0, region − image]
     * when the image is smaller than the region, [region − image, 0] when larger.
     */
    public float getClampOffset(float delta, float region, float image) {
        // Example: a region of 1080 and an image of 1600 allow offsets from -520 to 0. An offset
        // of 30 returns -30, and one of -600 returns 80. A fitting image of 800 allows offsets
        // from 0 to 280.
        float min;
        float max;
        if (image <= region) {
            min = 0;
            max = region - image;
        } else {
            min = region - image;
            max = 0;
        }
        if (delta < min) {
            return -delta + min;
        } else if (delta > max) {
            return -delta + max;
        }
        return 0;
    }

    private void clampTranslation() {
        imageMatrix.getValues(matrixValues);
        // Corrects each axis against the zoomed size, imageWidth or imageHeight times saveScale.
        float fixX = getClampOffset(matrixValues[Matrix.MTRANS_X], viewWidth, imageWidth * saveScale);
        float fixY = getClampOffset(matrixValues[Matrix.MTRANS_Y], viewHeight, imageHeight * saveScale);
        if (fixX != 0 || fixY != 0) {
            imageMatrix.postTranslate(fixX, fixY);
        }
        // Re-read so matrixValues holds the clamped translation.
        imageMatrix.getValues(matrixValues);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A local array, so drawing leaves matrixValues as the listeners last set it.
        float[] values = new float[9];
        imageMatrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        // The bitmap is drawn before the clip is set, so only the live stroke and outline are
        // clipped.
        super.onDraw(canvas);
        // Strokes never show outside the visible image rectangle.
        float bottom = Math.min(transY + imageHeight * saveScale, viewHeight);
        canvas.clipRect(transX, Math.max(transY, 0), transX + imageWidth * saveScale, bottom);
        // isStroking turns false when a pinch starts or the finger lifts, so the path stays hidden
        // until the next down resets it.
        if (isStroking) {
            canvas.drawPath(strokePath, strokePaint);
            canvas.drawPath(outlinePath, outlinePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first non-zero measure sets the view size and fits the image.
        if (!hasMeasured) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (viewWidth != 0 && viewHeight != 0) {
                // A zoom set with setSaveScale before the first measure is kept instead of being
                // refitted.
                if (saveScale == 1) {
                    fitScreen();
                }
                // This is set even if fitScreen returned early for lack of a drawable, so
                // onMeasure never tries to fit again.
                hasMeasured = true;
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs on every resize and needs strokePaint and BlurEffectActivity.originalBitmap, so
        // initDrawing must come first.
        updateBrush();
    }

    public Canvas getCanvas() {
        return drawingCanvas;
    }

    public int getCurrentImageIndex() {
        return currentImageIndex;
    }

    public void setCurrentImageIndex(int currentImageIndex) {
        this.currentImageIndex = currentImageIndex;
    }

    public Bitmap getDrawingBitmap() {
        return drawingBitmap;
    }

    public void setDrawingBitmap(Bitmap bitmap) {
        this.drawingBitmap = bitmap;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getSaveScale() {
        return saveScale;
    }

    public void setSaveScale(float scale) {
        this.saveScale = scale;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSplashBitmap(Bitmap splashBitmap) {
        this.splashBitmap = splashBitmap;
    }

    public void setColoring(boolean coloring) {
        this.coloring = coloring;
    }

    /**
     * Saves drawingBitmap as canvasLog<N>.jpg in BlurEffectActivity.canvasLogDir and keeps only the
     * last five.
     */
    public class SaveCanvasTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... params) {
            // The new snapshot takes the next number, and any file already there with that number
            // is replaced.
            currentImageIndex++;
            File canvasFile = new File(BlurEffectActivity.canvasLogDir, "canvasLog" + currentImageIndex + ".jpg");
            if (canvasFile.exists()) {
                canvasFile.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(canvasFile);
                try {
                    // JPEG stores no alpha, so snapshots are saved opaque, at quality 90.
                    drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                } finally {
                    // Closed in finally, so the stream is released even when compress or flush
                    // throws.
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The failed snapshot is not counted, so undo reads only snapshots that were written.
                currentImageIndex--;
            }
            int limit = 5;
            // Example: writing snapshot 7 deletes canvasLog2.jpg, leaving snapshots 3 to 7.
            if (currentImageIndex > limit) {
                File undoFile = new File(BlurEffectActivity.canvasLogDir, "canvasLog" + (currentImageIndex - limit) + ".jpg");
                if (undoFile.exists()) {
                    undoFile.delete();
                }
            }
            return null;
        }
    }

    /**
     * Pinch zoom, capped at maxScale. At the end the brush keeps its on-screen size: the radius is
     * the size bar's progress plus 50, divided by the zoom.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The magnifier is hidden as soon as a pinch begins.
            if (BlurEffectActivity.imageView != null) {
                BlurEffectActivity.imageView.setVisibility(View.INVISIBLE);
            }
            // Records whether the pinch began in hand mode, so endGesture can return to DRAG or to
            // painting.
            mode = (mode == D_ZOOM || mode == DRAG) ? D_ZOOM : ZOOM;
            // Cancels the live stroke, so the ACTION_UP after the pinch commits nothing.
            isStroking = false;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float origScale = saveScale;
            saveScale *= scaleFactor;
            if (saveScale > maxScale) {
                saveScale = maxScale;
                // Example: a saveScale of 4 and a factor of 1.5 would give 6. saveScale is capped
                // at 5 and the factor becomes 1.25, so the matrix and saveScale stay in step.
                scaleFactor = maxScale / origScale;
            }
            // While the image fits in either direction, zoom about the view centre; otherwise
            // about the fingers.
            if (imageWidth * saveScale <= viewWidth || imageHeight * saveScale <= viewHeight) {
                imageMatrix.postScale(scaleFactor, scaleFactor, viewWidth / 2f, viewHeight / 2f);
            } else {
                imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            }
            // Translation is not clamped here. The next ACTION_MOVE in ZOOM or D_ZOOM mode does
            // that.
            imageMatrix.getValues(matrixValues);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (BlurEffectActivity.radiusSeekBar != null) {
                // Example: progress 50 at saveScale 2 gives a radius of 50. Since brushScale also
                // grows with saveScale, radius times brushScale stays what it was at zoom 1.
                float size = (float) (BlurEffectActivity.radiusSeekBar.getProgress() + 50) / saveScale;
                setRadius(size);
                if (BlurEffectActivity.brushView != null) {
                    BlurEffectActivity.brushView.setShapeRadiusRatio(size);
                }
            }
            // Recomputes brushScale and the stroke width for the new zoom, which completes the
            // constant on-screen size.
            updateBrush();
        }
    }

    /**
     * Paints in mode 0: the stroke, raised by the offset bar, is drawn live, magnified in the
     * preview view, and on release painted into drawingBitmap and saved as an undo snapshot. Pans
     * in mode 1. After a pinch the view returns to the mode it had.
     */
    public class ImageTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Fed first, so a pinch on this event updates mode and isStroking before the switch
            // reads them.
            scaleDetector.onTouchEvent(event);
            float x = event.getX();
            float y = event.getY();
            // Without the offset bar, the brush sits directly under the finger.
            int offset = BlurEffectActivity.offsetSeekBar != null ? BlurEffectActivity.offsetSeekBar.getProgress() : 0;
            float brushY = y - offset;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchPoint.set(x, y);
                    // Only painting mode starts a stroke. In hand mode the down only records the
                    // point for panning.
                    if (mode == NONE) {
                        isStroking = true;
                        strokePath.reset();
                        strokePath.moveTo(x, brushY);
                        // The zero-length segment gives the path something to draw when the finger
                        // lifts without moving.
                        strokePath.lineTo(x, brushY);
                        updateOutline(x, brushY);
                        showPreview(x, brushY);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        // Panning is blocked along an axis where the zoomed image fits. Deltas are
                        // measured from lastTouchPoint.
                        float moveX = imageWidth * saveScale <= viewWidth ? 0 : x - lastTouchPoint.x;
                        float moveY = imageHeight * saveScale <= viewHeight ? 0 : y - lastTouchPoint.y;
                        imageMatrix.postTranslate(moveX, moveY);
                        clampTranslation();
                    } else if (mode == ZOOM || mode == D_ZOOM) {
                        // During a pinch ScaleListener scales the matrix, so moves only pull the
                        // edges back inside the view.
                        clampTranslation();
                    } else if (isStroking) {
                        strokePath.lineTo(x, brushY);
                        updateOutline(x, brushY);
                        showPreview(x, brushY);
                    }
                    // Updated in every mode, so a pan after a pinch starts from the current finger
                    // position.
                    lastTouchPoint.set(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    // A stroke cancelled by a pinch has isStroking false and is not committed.
                    if (mode == NONE && isStroking) {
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
            // Every event republishes the matrix and redraws, so onDraw shows the current stroke
            // and outline.
            setImageMatrix(imageMatrix);
            invalidate();
            return true;
        }

        /**
         * Paints the stroke into drawingBitmap, taking the path and the brush from screen to bitmap
         * pixels through the inverse of imageMatrix.
         */
        private void finishStroke() {
            Matrix inverse = new Matrix();
            // A matrix with zero scale cannot be inverted. The stroke is then dropped with no
            // snapshot.
            if (imageMatrix.invert(inverse)) {
                Path bitmapPath = new Path(strokePath);
                bitmapPath.transform(inverse);
                imageMatrix.getValues(matrixValues);
                // Only the x scale is read. For example, at scale 0.54 a 54-pixel screen brush
                // becomes 100 bitmap pixels.
                float scale = matrixValues[Matrix.MSCALE_X];
                Paint paint = new Paint(strokePaint);
                // A new unmoved shader is used, because the path is now in bitmap coordinates
                // rather than screen coordinates.
                paint.setShader(new BitmapShader(splashBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                paint.setStrokeWidth(strokePaint.getStrokeWidth() / scale);
                float edge = 15 * brushScale / scale;
                // BlurMaskFilter rejects a radius that is not positive, so a zero brushScale
                // paints with a hard edge.
                paint.setMaskFilter(edge > 0 ? new BlurMaskFilter(edge, BlurMaskFilter.Blur.NORMAL) : null);
                drawingCanvas.drawPath(bitmapPath, paint);
                // Each committed stroke becomes the next undo snapshot.
                new SaveCanvasTask().execute();
            }
            strokePath.reset();
        }

        private void endGesture() {
            isStroking = false;
            outlinePath.reset();
            // A pinch begun while painting returns to painting, and one begun with the hand tool
            // returns to panning.
            if (mode == ZOOM) {
                mode = NONE;
            } else if (mode == D_ZOOM) {
                mode = DRAG;
            }
            clampTranslation();
            // Refreshes brushScale and the shader's matrix after any pan or zoom, so the next live
            // stroke shows the right pixels.
            updateBrush();
            if (BlurEffectActivity.imageView != null) {
                BlurEffectActivity.imageView.setVisibility(View.INVISIBLE);
            }
        }

        private void updateOutline(float x, float y) {
            outlinePath.reset();
            // The radius is half the stroke width, so the red outline marks the brush edge.
            outlinePath.addCircle(x, y, strokePaint.getStrokeWidth() / 2, Path.Direction.CW);
        }

        /**
         * Copies the screen square around the brush, live stroke included, from the drawing cache
         * into previewBitmap and shows it in the preview view.
         */
        private void showPreview(float x, float y) {
            ImageView preview = BlurEffectActivity.imageView;
            // Marks the drawing cache stale, so getDrawingCache rebuilds it with the new stroke
            // point.
            invalidate();
            Bitmap cache = getDrawingCache();
            if (preview == null || cache == null) {
                // Nothing is shown when the activity has no preview view or no cache is available.
                return;
            }
            int half = previewRect.width() / 2;
            // Example: at (300, 400) the source square runs from (250, 350) to (350, 450) and is
            // copied 1:1 into previewRect.
            Rect source = new Rect((int) x - half, (int) y - half, (int) x + half, (int) y + half);
            // Cleared so transparent cache pixels do not keep parts of the previous preview.
            previewCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            previewCanvas.drawBitmap(cache, source, previewRect, null);
            preview.setImageBitmap(previewBitmap);
            preview.setVisibility(View.VISIBLE);
        }
    }
}
