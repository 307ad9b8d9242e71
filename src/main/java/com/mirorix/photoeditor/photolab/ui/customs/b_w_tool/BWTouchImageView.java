/*
 * Shows a grayscale picture in a zoomable image view and brings the colour original back with a
 * blurred round brush, whose stroke paint samples the original bitmap through a shader. initCanvas
 * builds the drawing bitmap from the gray bitmap, creates the paints and saves the first undo
 * snapshot. fitImageToView, called from onMeasure, centres the image and records its fitted size.
 * Pinches go through ScaleListener, which changes imageMatrix up to maxScale and, when the pinch
 * ends, resizes the brush. updateBrushScale keeps stroke width, blur and shader placement in step
 * with the zoom and the static brushScale that BWBrushView reads, so it needs strokePaint from
 * initCanvas.
 */
package com.mirorix.photoeditor.photolab.ui.customs.b_w_tool;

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
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.mirorix.photoeditor.photolab.ui.activities.effects.BWEffectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class BWTouchImageView extends AppCompatImageView {

    /**
     * Size of the fitted image on screen at saveScale 1; other code multiplies it by saveScale to
     * get the zoomed size.
     */
    public float imageWidth, imageHeight;
    public float maxScale = 5f;
    public float minScale = 1f;
    /**
     * Cache of imageMatrix's nine entries, where index 2 is the x translation and index 5 the y
     * translation.
     */
    public float[] matrixValues;
    public Matrix imageMatrix;
    public boolean isInitialized;
    public int measuredHeight;
    public PointF lastTouchPoint = new PointF();
    public ArrayList<PointF> points;
    public ScaleGestureDetector scaleDetector;

    public int coloring = 0xffffffff;

    // utilities for touch zoom function
    public int mode = NONE;
    private static final int NONE = 0;
    private static final int ZOOM = 2;
    private static final int DRAG = 1;
    private static final int D_ZOOM = 3;
    /**
     * Once true, onMeasure stops reading sizes, so the image is fitted only once.
     */
    public boolean hasMeasured = false;
    public int secondaryPointerId = -1;
    public int primaryPointerId = -1;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float pointerX;
    public float pointerY;

    // image zooming utilities
    public float saveScale = 1f;
    public int viewWidth;
    public int viewHeight;

    // variables related to brush
    public static float brushScale;
    public int opacity = 240;
    public Paint outlinePaint;
    public Path outlinePath;
    /**
     * Brush size before scaling; the stroke width on screen is radius * brushScale.
     */
    public float radius = 150;
    /**
     * onDraw draws the stroke and outline only while this is true, and a pinch clears it.
     */
    public boolean isStroking = false;
    public Path maskPath;

    public Path strokePath;
    public Paint strokePaint;
    public Paint eraserPaint;
    public Paint fillPaint;

    /**
     * The colour original that strokePaint's shader samples, so a stroke reveals colour where it
     * passes.
     */
    public Bitmap splashBitmap;
    public Bitmap drawingBitmap;
    public Canvas drawingCanvas;

    public Bitmap previewBitmap;
    public Canvas previewCanvas;
    public Rect previewRect;

    /**
     * Number of the newest undo snapshot file canvasLog<n>.jpg.
     */
    public int currentImageIndex = 0;

    public BWTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        // MATRIX scale type means imageMatrix alone decides where the drawable sits, while pinches
        // reach ScaleListener through scaleDetector.
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(null));
        imageMatrix = new Matrix();
        matrixValues = new float[9];
        setImageMatrix(imageMatrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new ImageTouchListener(this));
        isInitialized = true;
        this.setDrawingCacheEnabled(true);
    }

    /**
     * Builds a new shader after splashBitmap changes, then calls updateBrushScale to give it the
     * current image matrix and width.
     */
    public void applySplashShader() {
        BitmapShader mShader = new BitmapShader(splashBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        strokePaint.setShader(mShader);
        updateBrushScale();
    }

    public void fitImageToView() {

        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;
        }

        int bmWidth = drawable.getIntrinsicWidth();
        int bmHeight = drawable.getIntrinsicHeight();

        float scaleX = (float) viewWidth / (float) bmWidth;
        float scaleY = (float) viewHeight / (float) bmHeight;
        // The smaller ratio keeps the whole image inside the view. For a 1080x1920 view and a
        // 2000x1000 bitmap, the scale is min(0.54, 1.92) = 0.54, the image becomes 1080x540, and
        // it is pushed down by (1920 - 540) / 2 = 690.
        float scale = Math.min(scaleX, scaleY);
        imageMatrix.setScale(scale, scale);

        // Center the image
        float redundantYSpace = (float)viewHeight - (scale * (float)bmHeight);
        float redundantXSpace = (float)viewWidth - (scale * (float)bmWidth);
        redundantYSpace /= (float)2;
        redundantXSpace /= (float)2;

        imageMatrix.postTranslate(redundantXSpace, redundantYSpace);
        // Subtracting both margins gives the scaled image size, for example 1080 by 540 in the
        // case above.
        imageWidth = viewWidth - 2 * redundantXSpace;
        imageHeight = viewHeight - 2 * redundantYSpace;
        setImageMatrix(imageMatrix);

        imageMatrix.getValues(matrixValues);
        imageMatrix.getValues(matrixValues);
        float transX = matrixValues[2];
        float transY = matrixValues[5];
        // At saveScale 1 the centred offsets are already in range and both fixes are 0; at a
        // larger saveScale they pull the image edges back to the view edges.
        float fixTransX = getClampOffset(transX, viewWidth, this.imageWidth * saveScale);
        float fixTransY = getClampOffset(transY, viewHeight, this.imageHeight * saveScale);
        if (fixTransX != 0 || fixTransY != 0) {
            imageMatrix.postTranslate(fixTransX, fixTransY);
        }

        imageMatrix.getValues(matrixValues);
        updateBrushScale();


    }

    @SuppressLint("WrongConstant")
    public void initCanvas() {


        // Requires BWEffectActivity.originalBitmap and grayBitmap to be set before this runs.
        splashBitmap = BWEffectActivity.originalBitmap;

        drawingBitmap = Bitmap.createBitmap(BWEffectActivity.grayBitmap);
        setImageBitmap(drawingBitmap);

        drawingCanvas = new Canvas(drawingBitmap);

        outlinePath = new Path();
        maskPath = new Path();


        strokePath = new Path();
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(5);


        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        // This width ignores brushScale until updateBrushScale or updateBrushStyle applies it.
        strokePaint.setStrokeWidth( radius);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        // A software layer is used because the BlurMaskFilter set in updateBrushScale is drawn
        // only in software rendering.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        eraserPaint = new Paint();
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        previewBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        previewCanvas = new Canvas(previewBitmap);
        previewRect = new Rect(0, 0, 100, 100);
        Paint backgroundPaint = new Paint(strokePaint);
        BitmapShader backgroundShader = new BitmapShader(BWEffectActivity.grayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        backgroundPaint.setShader(backgroundShader);
        BitmapShader mShader = new BitmapShader(splashBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        strokePaint.setShader(mShader);

        Paint previewPaint = new Paint(strokePaint);

        // With currentImageIndex at 0, the starting image is saved as canvasLog1.jpg, the first
        // undo point.
        SaveCanvasTask saveCanvasTask = new SaveCanvasTask();
        saveCanvasTask.execute();
    }

    public void updateBrushStyle() {
        try {

            // Any exception, for instance from a paint that has not been created yet, is swallowed
            // and leaves the paint unchanged.
            strokePaint.setStrokeWidth(radius * brushScale);
            strokePaint.setAlpha(this.opacity);
            return;

        } catch (Exception ignored) {
            return;
        }
    }

    public Canvas getCanvas() {
        return this.drawingCanvas;
    }

    public int getColoring() {
        return this.coloring;
    }

    public int getCurrentImageIndex() {
        return currentImageIndex;
    }

    public Bitmap getDrawingBitmap() {
        return this.drawingBitmap;
    }

    public int getMode() {
        return this.mode;
    }

    public int getOpacity() {
        return this.opacity;
    }

    public float getRadius() {
        return this.radius;
    }

    public float getSaveScale() {
        return this.saveScale;
    }

    public Bitmap getSplashBitmap() {
        return this.splashBitmap;
    }

    public class SaveCanvasTask extends AsyncTask<String, Integer, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Saving Canvas Images
            String postfix = ".jpg";


            // The counter is raised before the file is named, so snapshots are numbered from 1.
            currentImageIndex++;
            File canvasFile = new File(BWEffectActivity.cacheDirectory, "canvasLog" + currentImageIndex + postfix);
            // A file left with the same number, for example after an undo moved the counter back,
            // is replaced.
            if (canvasFile.exists()) {
                canvasFile.delete();
            }

            try {
                FileOutputStream out = new FileOutputStream(canvasFile);
                try {
                    drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The failed snapshot is not counted, so undo reads only snapshots that were written.
                currentImageIndex--;
            }

            // Limit Undo upto five times
            int limit = 5;
            // Only the five newest snapshots are kept; writing number 7 deletes canvasLog2.jpg.
            if (currentImageIndex > limit) {
                File undoFile = new File(BWEffectActivity.cacheDirectory, "canvasLog" + (currentImageIndex - limit) + postfix);
                if (undoFile.exists()) {
                    undoFile.delete();
                }
            }
            return "this string is passed to onPostExecute";
        }

        @Override
        public void onProgressUpdate(Integer[] integers) {

            super.onProgressUpdate(integers);
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
        }

    }

    public void updateBrushScale() {

        // Landscape originals scale to screen width and the rest to the fitted image height. For
        // example, a 2160 px wide original on a 1080 px screen gives 0.5, and at saveScale 2 it
        // gives 1.0.
        if (BWEffectActivity.originalBitmap.getWidth() > BWEffectActivity.originalBitmap.getHeight()) {
            brushScale = (float) BWEffectActivity.screenWidth/BWEffectActivity.originalBitmap.getWidth();
            brushScale *= saveScale;
        } else {
            brushScale = this.imageHeight / (float)BWEffectActivity.originalBitmap.getHeight();

            brushScale *= saveScale;
        }
        strokePaint.setStrokeWidth(radius * brushScale);
        // The blur grows with the zoom so the brush edge keeps the same softness relative to the
        // picture.
        strokePaint.setMaskFilter(new BlurMaskFilter(15 * brushScale, BlurMaskFilter.Blur.NORMAL));
        // Giving the shader the image matrix makes the colour original line up pixel for pixel
        // with the gray image on screen.
        strokePaint.getShader().setLocalMatrix(imageMatrix);
    }


    public void refreshMatrixValues() {
        imageMatrix.getValues(matrixValues);
    }


    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public ScaleListener(ImageTouchListener iTL) {
        }

        public boolean onScaleBegin(ScaleGestureDetector detector) {

            // Hides BWEffectActivity.imageView for the length of the pinch, and clearing
            // isStroking keeps stroke marks from drawing while zooming.
            BWEffectActivity.imageView.setVisibility(View.INVISIBLE);
            mode = (mode == D_ZOOM || mode == DRAG) ? D_ZOOM : ZOOM;
            isStroking = false;
            return true;
        }

        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float origScale = saveScale;
            // The factor is clamped so that saveScale stops at maxScale; from 4 with a factor of
            // 1.5, saveScale becomes 5 and the applied factor becomes 1.25.
            saveScale *= scaleFactor;
            if (saveScale > maxScale) {
                saveScale = maxScale;
                scaleFactor = maxScale / origScale;
            }
            // While the zoomed image still fits within the view in either direction, it scales
            // about the view centre; otherwise it scales about the fingers.
            if (imageWidth * saveScale <= viewWidth || imageHeight * saveScale <= viewHeight) {
                imageMatrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
            } else {
                imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            }

            imageMatrix.getValues(matrixValues);
            return true;
        }
        public void onScaleEnd(ScaleGestureDetector detector)
        {

            // The slider value plus 50 is divided by the zoom so the brush keeps its size on the
            // picture; a progress of 100 at saveScale 2 gives 75.
            float radius = (float) (BWEffectActivity.radiusSeekBar.getProgress() + 50) / saveScale;
            BWTouchImageView.this.setRadius(radius);
            BWEffectActivity.brushView.setShapeRadiusRatio((float) (BWEffectActivity.radiusSeekBar.getProgress() + 50) / saveScale);
            BWTouchImageView.this.updateBrushScale();

        }
    }


    /**
     * Returns the shift that brings a translation back into range. A 2160 px image in a 1080 px
     * region must sit between -1080 and 0, so a delta of 50 returns -50 and a delta of -1200
     * returns 120. A 540 px image must sit between 0 and 540.
     */
    public float getClampOffset(float delta, float region, float image) {
        float min;
        float maxDelta;
        if (image <= region) {
            min = 0;
            maxDelta = region - image;
        } else {
            min = region - image;
            maxDelta = 0;
        }

        if (delta < min) {
            return (-delta + min);
        } else if (delta > maxDelta) {
            return (-delta + maxDelta);
        }

        return 0;
    }


    @Override
    public void onDraw(Canvas canvas) {
        float[] matrixValues = new float[9];
        imageMatrix.getValues(matrixValues);
        int fixTransX = (int) matrixValues[2];
        int fixTransY = (int) matrixValues[5];
        super.onDraw(canvas);

        // The clip covers the zoomed image bounds cut to the view; when the image is moved above
        // the top, the clip starts at 0 instead of the negative offset.
        float bottom = (float) fixTransY + (this.imageHeight * BWTouchImageView.this.saveScale);
        int canvasHeight = this.viewHeight;
        if (fixTransY < 0) {
            if (bottom > (float)canvasHeight) {
                bottom = (float)canvasHeight;
            }

            canvas.clipRect((float)fixTransX, 0.0F, (float)fixTransX + this.imageWidth * saveScale, bottom);
        } else {
            if (bottom > (float)canvasHeight) {
                bottom = (float)canvasHeight;
            }

            canvas.clipRect((float) fixTransX, (float) fixTransY, (float) fixTransX + this.imageWidth * saveScale, bottom);
        }

        // The clip is applied after super.onDraw, so it limits only the live stroke and its
        // outline.
        if (this.isStroking) {
            canvas.drawPath(this.strokePath, this.strokePaint);
            canvas.drawPath(this.outlinePath, this.outlinePaint);
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!this.hasMeasured) {
            Log.wtf("OnMeasured Call :", "OnMeasured Call");
            this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);

            // Sizes are accepted only when both are non-zero, so an early zero-size pass leaves
            // hasMeasured false and the next pass tries again.
            if (this.measuredHeight != this.viewWidth || this.measuredHeight != this.viewHeight) {
                if (this.viewWidth != 0 && this.viewHeight != 0) {

                    this.measuredHeight = this.viewHeight;
                    // Refits only when not zoomed, so a measure during a zoom does not reset the
                    // matrix.
                    if (this.saveScale == 1) {
                        fitImageToView();
                    }
                    this.hasMeasured = true;
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes brushScale because the screen size of the image may have changed.
        updateBrushScale();
    }

    public void setCanvas(Canvas canvas) {
        this.drawingCanvas = canvas;
    }

    public void setColoring(int coloring) {
        this.coloring = coloring;
    }

    public void setCurrentImageIndex(int currentImageIndex) {
        this.currentImageIndex = currentImageIndex;
    }

    public void setDrawingBitmap(Bitmap bitmap) {
        this.drawingBitmap = bitmap;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOpacity(int brushOpacity) {
        this.opacity = brushOpacity;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSaveScale(float scale) {
        this.saveScale = scale;
    }

    public void setSplashBitmap(Bitmap splashBitmap) {
        this.splashBitmap = splashBitmap;
    }

}
