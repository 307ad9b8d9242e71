/*
 * Edits flow from onTouchEvent into the shared workBitmap through workCanvas: brush strokes are
 * drawn while the finger moves, and lasso cuts and auto erases are applied when it lifts; addStep
 * then records each of them. Auto erase runs in ThresholdTask, which snapshots the pixels on the
 * UI thread, floods them with findRegion in the background and applies the mask back on the UI
 * thread. Undo and redo reset the view to baseBitmap and call redrawHistory, so every step must
 * replay to the same pixels. bitmapToView, toBitmap and toOverlay convert between finger, bitmap
 * and cursor coordinates.
 */
package app.erase.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.mirorix.photoeditor.photolab.R;
import com.mirorix.photoeditor.photolab.ui.activities.erase.EraseActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The erase screen's editor: shows the bitmap being cut out and edits it under the finger.
 * mode 0 leaves touches to the parent (zoom); 1 erases along the finger with a round or square
 * brush; 2 erases, on a tap, the connected area whose colour is within the threshold of the tapped
 * colour; 3 cuts along a lasso, keeping the inside (isCutInside) or the outside; 4 restores the original
 * pixels (EraseActivity.patternShader) along the finger. The edited point sits offset px below the
 * finger (above when negative); the cursor is drawn by the EraseOverlayView. Each finished edit is a
 * step of history (with its outline in paths, same index); undo and redo replay the steps up to
 * historyIndex on baseBitmap.
 */
public class EraseCanvasView extends ImageView {
    /** ThresholdTask mode: erase the area around the tapped point. */
    public static final int TAP_MODE = 0;
    /** ThresholdTask mode: redo the last auto erase with the current threshold. */
    public static final int THRESHOLD_MODE = 1;
    /** Action codes sent to the action listener: finger down and up (onProgressStarted). */
    public static final int ACTION_TOUCH_DOWN = 0;
    public static final int ACTION_TOUCH_UP = 1;
    /** Action code sent with onProgressFinished once a lasso cut is done. */
    public static final int ACTION_LASSO_DONE = 5;

    /** Undo and redo availability, with the number of steps that can be undone or redone. */
    public interface EraseHistoryCallback {
        /**
         * undoCount is historyIndex + 1, the number of applied steps.
         */
        void onUndoStateChanged(boolean canUndo, int undoCount);

        /**
         * redoCount is the number of steps past historyIndex; a new step always reports false and
         * 0.
         */
        void onRedoStateChanged(boolean canRedo, int redoCount);
    }

    /** Touch and lasso events, with one of the ACTION_ codes. */
    public interface EraseProgressCallback {
        void onProgressStarted(int action);

        void onProgressFinished(int action);
    }

    /** One finished edit: the mode it was made in and what replaying it needs. */
    public static final class Step {
        /**
         * Uses the view's mode values 1 to 4; replay picks its drawing by this value.
         */
        final int mode;
        /**
         * Brush diameter in bitmap pixels, kept so that a later brush change doesn't alter replay.
         */
        final float strokeWidth;
        final boolean square;
        final boolean cutInside;
        /**
         * Tapped pixel in bitmap coordinates, used again when THRESHOLD_MODE recomputes the area.
         */
        final int seedX;
        final int seedY;
        /**
         * Not final: THRESHOLD_MODE replaces the threshold and region of the last step in place.
         */
        int threshold;
        Bitmap region;

        Step(int mode, float strokeWidth, boolean square, boolean cutInside, int seedX, int seedY, int threshold, Bitmap region) {
            this.mode = mode;
            this.strokeWidth = strokeWidth;
            this.square = square;
            this.cutInside = cutInside;
            this.seedX = seedX;
            this.seedY = seedY;
            this.threshold = threshold;
            this.region = region;
        }
    }

    /**
     * Takes the values 0 to 4 described above; setMode accepts any value, and other values consume
     * touches without editing.
     */
    public int mode;
    /**
     * In view pixels, added to the touch's y before mapping into the bitmap.
     */
    public int offset;
    public boolean isCutInside = true;
    public boolean squareBrush;
    /**
     * Set when a tap starts an auto erase and cleared in onPostExecute; while it is set, further
     * auto-erase taps are ignored.
     */
    public boolean isComputing;
    /**
     * True from finger down until up or cancel; moves and the lasso outline only count while it is
     * set.
     */
    public boolean isDrawing;
    /** The area cleared by the last auto erase while it is the last step; null otherwise. */
    public Bitmap autoEraseRegion;
    /** Shown while an auto erase is computed. */
    public ProgressDialog progressDialog;
    /** The first bitmap set, which undo and redo start again from. */
    public Bitmap baseBitmap;
    /**
     * Parallel to history: entry i is the path of step i, which for an auto erase is a single
     * point at the seed. addStep trims both lists together.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<Step> history = new ArrayList<>();
    /** Index of the last applied step; -1 when nothing is applied. */
    public int historyIndex = -1;
    public EraseHistoryCallback historyCallback;

    private EraseProgressCallback actionListener;
    private EraseOverlayView cursorView;
    /**
     * Brush radius in view pixels; brushWidth converts it for each stroke.
     */
    private int radius = 20;
    /**
     * Colour limit handed to findRegion, read when a ThresholdTask starts.
     */
    private int threshold = 30;
    private boolean touchEnabled = true;
    private boolean redrawPending;
    /**
     * The mutable copy that every edit draws into, through workCanvas; both are null until a
     * bitmap is set.
     */
    private Bitmap workBitmap;
    private Canvas workCanvas;
    private Path currentPath;
    /**
     * Tap point rounded to bitmap pixels, passed to ThresholdTask through these fields.
     */
    private int tapX;
    private int tapY;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseCanvasView(Context context) {
        super(context);
        // bitmapToView starts from the image matrix this scale type produces.
        setScaleType(ScaleType.FIT_CENTER);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        // The outline is 2 dp wide: at density 3 it is 6 px.
        outlinePaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
    }

    /** Shows a copy of bm and edits that copy; the first bitmap set also becomes baseBitmap. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm == null) {
            // baseBitmap is kept, so undo and redo still have a starting point.
            workBitmap = null;
            workCanvas = null;
            super.setImageBitmap(null);
            return;
        }
        // Only the first call sets it; undo and redo pass baseBitmap itself back in, which leaves
        // it unchanged.
        if (baseBitmap == null) {
            baseBitmap = bm.copy(Bitmap.Config.ARGB_8888, false);
        }
        // Copied as mutable because a Canvas can only draw into a mutable bitmap; the caller's
        // bitmap is never edited.
        workBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        workCanvas = new Canvas(workBitmap);
        super.setImageBitmap(workBitmap);
    }

    /** A copy of the edited bitmap. */
    public Bitmap getFinalBitmap() {
        // Returns a copy so that later edits don't reach the caller.
        return workBitmap == null ? null : workBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void setOffset(int offset) {
        // No redraw here; callers invalidate, and the value applies from the next touch.
        this.offset = offset;
    }

    public void setRadius(int radius) {
        // Applies from the next stroke; finished steps keep their own width.
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Whether this view takes touches at all. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** An editing tool is picked (true) or the zoom tool (false), which leaves touches to the parent. */
    public void setToolActive(boolean active) {
        // Unlike setTouchEnabled, turning the tool off also hides the cursor.
        touchEnabled = active;
        if (!active && cursorView != null) {
            cursorView.hideCursor();
        }
    }

    /** The next draw shows the brush outline in the middle of the picture (after a brush change). */
    public void setRedrawPending(boolean pending) {
        redrawPending = pending;
    }

    public void setCursorView(EraseOverlayView view) {
        cursorView = view;
    }

    public void setUndoRedoListener(EraseHistoryCallback callback) {
        historyCallback = callback;
    }

    public void setActionListener(EraseProgressCallback listener) {
        actionListener = listener;
    }

    /** Applies the steps up to historyIndex to the shown bitmap (undo and redo reset it first). */
    public void redrawHistory() {
        // Example: index 1 replays steps 0 and 1; the size bound stops an index past the end of
        // the list.
        for (int i = 0; i <= historyIndex && i < history.size(); i++) {
            applyStep(history.get(i), paths.get(i));
        }
        Step last = historyIndex >= 0 && historyIndex < history.size() ? history.get(historyIndex) : null;
        // autoEraseRegion stays set only when the last applied step is an auto erase.
        autoEraseRegion = last != null && last.mode == 2 ? last.region : null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent handle the gesture; with no work canvas there is nothing
        // to edit.
        if (!touchEnabled || mode == 0 || workCanvas == null) {
            return false;
        }
        // The offset is added in view pixels before mapping: offset 50 and a touch at y 300 edit
        // the bitmap point under view y 350.
        float[] point = toBitmap(event.getX(), event.getY() + offset);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrawing = true;
                if (actionListener != null) {
                    actionListener.onProgressStarted(ACTION_TOUCH_DOWN);
                }
                // Auto erase needs no path; it acts on the tap when the finger lifts.
                if (mode != 2) {
                    currentPath = new Path();
                    currentPath.moveTo(point[0], point[1]);
                    // The zero-length segment means a tap without movement still paints a dot with
                    // the brush cap.
                    currentPath.lineTo(point[0], point[1]);
                    drawStroke();
                }
                showCursor(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrawing && currentPath != null) {
                    currentPath.lineTo(point[0], point[1]);
                    drawStroke();
                }
                showCursor(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDrawing) {
                    // A cancel doesn't extend the path, cut a lasso or start an auto erase, but a
                    // brush stroke drawn so far is still recorded as a step.
                    boolean completed = event.getActionMasked() == MotionEvent.ACTION_UP;
                    if (completed && currentPath != null) {
                        currentPath.lineTo(point[0], point[1]);
                        drawStroke();
                    }
                    finishTouch(point, completed);
                }
                isDrawing = false;
                // Dropped so that the path now held by history is never extended by a later touch.
                currentPath = null;
                if (cursorView != null) {
                    cursorView.hideCursor();
                }
                if (actionListener != null) {
                    // Sent on every up or cancel, even when no drawing began.
                    actionListener.onProgressStarted(ACTION_TOUCH_UP);
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 3 && isDrawing && currentPath != null) {
            Path shown = new Path();
            // The path is in bitmap coordinates, so it is mapped to view coordinates on every
            // draw.
            currentPath.transform(bitmapToView(), shown);
            canvas.drawPath(shown, outlinePaint);
        }
        if (redrawPending) {
            redrawPending = false;
            // One-shot: shows the brush outline at the view's centre, with the finger and the
            // edited point at the same place.
            if (cursorView != null && (mode == 1 || mode == 4)) {
                float[] centre = toOverlay(getWidth() / 2f, getHeight() / 2f);
                cursorView.showCursor(centre[0], centre[1], centre[0], centre[1], overlayRadius(), squareBrush);
            }
        }
    }

    /** Brush modes draw the whole stroke so far (drawing it again changes nothing already drawn). */
    private void drawStroke() {
        if (mode == 1 || mode == 4) {
            drawBrush(workCanvas, currentPath, mode, brushWidth(), squareBrush);
        }
    }

    private void finishTouch(float[] point, boolean completed) {
        if (mode == 1 || mode == 4) {
            // Width and shape are stored with the step so that replay matches what was drawn, even
            // after the brush changes.
            addStep(new Step(mode, brushWidth(), squareBrush, false, 0, 0, 0, null), currentPath);
        } else if (mode == 3) {
            RectF bounds = new RectF();
            currentPath.computeBounds(bounds, true);
            // A tap or a cancelled lasso encloses nothing and cuts nothing.
            if (completed && bounds.width() > 1f && bounds.height() > 1f) {
                // Example: a stroke whose bounds are 1 by 40 px is a line and cuts nothing; one of
                // 40 by 40 is closed here from its last point back to its first.
                currentPath.close();
                Step step = new Step(3, 0f, false, isCutInside, 0, 0, 0, null);
                // The step is applied before it is recorded; addStep only records and never draws.
                applyStep(step, currentPath);
                addStep(step, currentPath);
                if (actionListener != null) {
                    actionListener.onProgressFinished(ACTION_LASSO_DONE);
                }
            }
        } else if (mode == 2 && completed && !isComputing) {
            // Rounded to the nearest pixel: 12.6 becomes 13.
            tapX = Math.round(point[0]);
            tapY = Math.round(point[1]);
            isComputing = true;
            new ThresholdTask(TAP_MODE).execute();
        }
    }

    private void addStep(Step step, Path path) {
        // Drops the steps that could be redone: with 5 steps at index 2, two are removed and the
        // new step becomes index 3.
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
            paths.remove(paths.size() - 1);
        }
        history.add(step);
        paths.add(path);
        historyIndex = history.size() - 1;
        autoEraseRegion = step.mode == 2 ? step.region : null;
        if (historyCallback != null) {
            historyCallback.onUndoStateChanged(true, historyIndex + 1);
            historyCallback.onRedoStateChanged(false, 0);
        }
    }

    private void applyStep(Step step, Path path) {
        switch (step.mode) {
            case 1:
            case 4:
                drawBrush(workCanvas, path, step.mode, step.strokeWidth, step.square);
                break;
            case 2:
                if (step.region != null) {
                    Paint paint = new Paint();
                    // DST_OUT removes destination alpha where the mask is opaque, so the region's
                    // pixels become transparent.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                    workCanvas.drawBitmap(step.region, 0f, 0f, paint);
                }
                break;
            case 3:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Path area = new Path(path);
                // A cut inside uses the inverse fill, clearing everything outside the loop;
                // otherwise the inside of the loop is cleared.
                area.setFillType(step.cutInside ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
                workCanvas.drawPath(area, paint);
                break;
            default:
                break;
        }
    }

    /** Mode 1 clears along the path; mode 4 paints the original pixels back along it. */
    private static void drawBrush(Canvas canvas, Path path, int mode, float width, boolean square) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(square ? Paint.Cap.SQUARE : Paint.Cap.ROUND);
        paint.setStrokeJoin(square ? Paint.Join.MITER : Paint.Join.ROUND);
        // SRC writes the pattern's pixels, alpha included, instead of blending them over what is
        // there.
        if (mode == 4) {
            BitmapShader pattern = EraseActivity.patternShader;
            if (pattern == null) {
                // Without a shader nothing is drawn, on replay as well.
                return;
            }
            paint.setShader(pattern);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        canvas.drawPath(path, paint);
    }

    /** The brush diameter in bitmap pixels (radius is in this view's pixels). */
    private float brushWidth() {
        Matrix inverse = new Matrix();
        bitmapToView().invert(inverse);
        // Example: a bitmap shown at half size has an inverse scale of 2, so radius 20 gives a
        // width of 80 bitmap pixels.
        return 2f * inverse.mapRadius(radius);
    }

    /** Bitmap pixels to this view's coordinates, as ImageView draws the drawable. */
    private Matrix bitmapToView() {
        Matrix matrix = new Matrix(getImageMatrix());
        Drawable drawable = getDrawable();
        if (drawable != null && workBitmap != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Accounts for a drawable whose intrinsic size differs from the bitmap's: an intrinsic
            // width of 540 for a 1080 bitmap adds a scale of 0.5.
            matrix.preScale(drawable.getIntrinsicWidth() / (float) workBitmap.getWidth(),
                    drawable.getIntrinsicHeight() / (float) workBitmap.getHeight());
        }
        // ImageView draws its content inside the padding, which the image matrix leaves out.
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    private float[] toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // If the matrix can't be inverted, invert leaves inverse as the identity, so points pass
        // through unchanged.
        bitmapToView().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    /** This view's coordinates to the overlay's, through the parents' transforms (zoom). */
    private float[] toOverlay(float x, float y) {
        float[] point = {x, y};
        if (cursorView == null) {
            return point;
        }
        ViewParent target = cursorView.getParent();
        View view = this;
        // Walks up to the overlay's parent, applying each view's own transform (such as zoom) and
        // its position in its parent, less the parent's scroll.
        while (view != target && view.getParent() instanceof View) {
            Matrix matrix = view.getMatrix();
            if (!matrix.isIdentity()) {
                matrix.mapPoints(point);
            }
            View parent = (View) view.getParent();
            point[0] += view.getLeft() - parent.getScrollX();
            point[1] += view.getTop() - parent.getScrollY();
            view = parent;
        }
        // Makes the point relative to the overlay itself.
        point[0] -= cursorView.getLeft();
        point[1] -= cursorView.getTop();
        return point;
    }

    private float overlayRadius() {
        if (mode != 1 && mode != 4) {
            return 0f;
        }
        // Measured between two mapped points so that parent scaling counts: a parent zoomed 2×
        // turns radius 20 into 40.
        float[] start = toOverlay(0f, 0f);
        float[] end = toOverlay(radius, 0f);
        return (float) Math.hypot(end[0] - start[0], end[1] - start[1]);
    }

    private void showCursor(MotionEvent event) {
        if (cursorView == null) {
            return;
        }
        float[] finger = toOverlay(event.getX(), event.getY());
        // The finger and the edited point are both passed, mapped the same way.
        float[] point = toOverlay(event.getX(), event.getY() + offset);
        cursorView.showCursor(finger[0], finger[1], point[0], point[1], overlayRadius(), squareBrush);
    }

    /**
     * Finds the connected area of pixels whose colour (sum of the R, G and B differences) is within
     * limit of the seed pixel's, skipping transparent pixels. Returns it as an ALPHA_8 bitmap
     * (opaque inside), or null when the seed is outside or transparent.
     */
    static Bitmap findRegion(int[] pixels, int width, int height, int seedX, int seedY, int limit) {
        if (seedX < 0 || seedY < 0 || seedX >= width || seedY >= height) {
            return null;
        }
        int seed = pixels[seedY * width + seedX];
        if (Color.alpha(seed) == 0) {
            return null;
        }
        // Each pixel is queued at most once, so a queue of width × height ints always suffices;
        // the queued pixels are themselves the region.
        boolean[] seen = new boolean[width * height];
        int[] queue = new int[width * height];
        int head = 0;
        int tail = 0;
        queue[tail++] = seedY * width + seedX;
        seen[seedY * width + seedX] = true;
        while (head < tail) {
            int index = queue[head++];
            int x = index % width;
            int y = index / width;
            for (int k = 0; k < 4; k++) {
                // Four neighbours: left, right, up and down. Diagonal pixels join only through one
                // of these.
                int nx = k == 0 ? x - 1 : k == 1 ? x + 1 : x;
                int ny = k == 2 ? y - 1 : k == 3 ? y + 1 : y;
                if (nx < 0 || ny < 0 || nx >= width || ny >= height) {
                    continue;
                }
                int next = ny * width + nx;
                if (seen[next]) {
                    continue;
                }
                int colour = pixels[next];
                // Compared with the seed, not the neighbour, so the area can't drift in colour:
                // seed (200, 100, 50) and pixel (190, 110, 50) differ by 20, inside a limit of 30.
                if (Color.alpha(colour) != 0
                        && Math.abs(Color.red(colour) - Color.red(seed)) + Math.abs(Color.green(colour) - Color.green(seed))
                        + Math.abs(Color.blue(colour) - Color.blue(seed)) <= limit) {
                    seen[next] = true;
                    queue[tail++] = next;
                }
            }
        }
        Bitmap region = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        int rowBytes = region.getRowBytes();
        // ALPHA_8 rows may be padded, so bytes are indexed by rowBytes, not by width.
        byte[] alpha = new byte[rowBytes * height];
        for (int i = 0; i < tail; i++) {
            alpha[(queue[i] / width) * rowBytes + queue[i] % width] = (byte) 0xFF;
        }
        region.copyPixelsFromBuffer(ByteBuffer.wrap(alpha));
        return region;
    }

    /**
     * Auto erase off the UI thread. TAP_MODE erases the area around the tapped point as a new step;
     * THRESHOLD_MODE computes the last step again (when it is an auto erase) with the current
     * threshold.
     */
    public class ThresholdTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * TAP_MODE or THRESHOLD_MODE; inside the task this field shadows the view's mode.
         */
        private final int mode;
        private Step step;
        /**
         * Snapshot taken on the UI thread in onPreExecute, so the background work touches none of
         * the view's bitmaps.
         */
        private int[] pixels;
        private int width;
        private int height;
        private int seedX;
        private int seedY;
        private int limit;

        public ThresholdTask(int mode) {
            this.mode = mode;
        }

        @Override
        protected void onPreExecute() {
            isComputing = true;
            // Read once, so slider changes during the computation don't affect this run.
            limit = threshold;
            Bitmap source = workBitmap;
            if (mode == THRESHOLD_MODE) {
                step = historyIndex >= 0 && historyIndex < history.size() ? history.get(historyIndex) : null;
                // With nothing to recompute, step and pixels stay null, and the task only clears
                // isComputing at the end.
                if (step == null || step.mode != 2 || baseBitmap == null) {
                    step = null;
                    return;
                }
                // The picture as it was before this step.
                source = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // workCanvas is pointed at the copy so that applyStep draws there, then restored
                // for the shown bitmap.
                Canvas saved = workCanvas;
                workCanvas = new Canvas(source);
                for (int i = 0; i < historyIndex; i++) {
                    applyStep(history.get(i), paths.get(i));
                }
                workCanvas = saved;
                seedX = step.seedX;
                seedY = step.seedY;
            } else {
                seedX = tapX;
                seedY = tapY;
                // Only taps show the progress dialog; recomputation runs without one.
                progressDialog = ProgressDialog.show(getContext(), "", getResources().getString(R.string.text_erase) + "...", true);
            }
            if (source == null) {
                return;
            }
            width = source.getWidth();
            height = source.getHeight();
            pixels = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            if (pixels == null) {
                return null;
            }
            return findRegion(pixels, width, height, seedX, seedY, limit);
        }

        @Override
        protected void onPostExecute(Bitmap region) {
            // No region (seed outside or transparent, or nothing to recompute) adds no step.
            if (region != null && workCanvas != null) {
                if (mode == THRESHOLD_MODE && step != null) {
                    // Replaced in place, then the picture is rebuilt from baseBitmap; historyIndex
                    // and any later redo steps stay as they were.
                    step.region = region;
                    step.threshold = limit;
                    setImageBitmap(baseBitmap);
                    redrawHistory();
                } else if (mode == TAP_MODE) {
                    Step tapped = new Step(2, 0f, false, false, seedX, seedY, limit, region);
                    // A one-point path at the seed keeps paths parallel to history.
                    Path point = new Path();
                    point.moveTo(seedX, seedY);
                    applyStep(tapped, point);
                    addStep(tapped, point);
                }
            }
            isComputing = false;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            invalidate();
        }
    }
}
