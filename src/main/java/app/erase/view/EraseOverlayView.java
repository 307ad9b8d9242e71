/*
 * Draws a brush cursor over the erase picture: showCursor stores the finger position, the edited
 * point and the brush radius and shape, then asks for a redraw, and hideCursor clears the flag.
 * onDraw paints nothing until showCursor has been called. Each frame strokes the same shapes
 * twice, first with a wide dark shadow paint and then with a thin white paint on top, so the
 * outline stays visible over both light and dark pixels.
 */
package app.erase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The cursor layer of the erase screen, laid over the whole picture area. EraseCanvasView tells it
 * where the finger is and where the edited point is (offset from the finger), and it draws a line
 * between them and the brush outline (circle or square) around the point. It takes no touches.
 */
public class EraseOverlayView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean cursorShown;
    private float fingerX;
    private float fingerY;
    private float pointX;
    private float pointY;
    private float radius;
    private boolean square;

    public EraseOverlayView(Context context) {
        super(context);
        // Stroke widths are in dp. At density 2 the white line is 3 px and the shadow is 6 px, so
        // 1.5 px of shadow shows on each side.
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(1.5f * density);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setColor(0x99000000);
        shadowPaint.setStrokeWidth(3f * density);
    }

    /**
     * Shows the cursor: the finger at (fingerX, fingerY), the edited point at (pointX, pointY), both
     * in this view's coordinates, and a brush outline of the given radius around the point (a small
     * ring when radius is 0).
     */
    public void showCursor(float fingerX, float fingerY, float pointX, float pointY, float radius, boolean square) {
        this.fingerX = fingerX;
        this.fingerY = fingerY;
        this.pointX = pointX;
        this.pointY = pointY;
        this.radius = radius;
        this.square = square;
        cursorShown = true;
        invalidate();
    }

    public void hideCursor() {
        cursorShown = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cursorShown) {
            return;
        }
        // A radius of 0 still gets a ring of 6 dp, which is 12 px at density 2.
        float r = radius > 0 ? radius : 6f * getResources().getDisplayMetrics().density;
        drawCursor(canvas, shadowPaint, r);
        drawCursor(canvas, linePaint, r);
    }

    private void drawCursor(Canvas canvas, Paint paint, float r) {
        // The connecting line is skipped when the point sits exactly under the finger.
        if (fingerX != pointX || fingerY != pointY) {
            canvas.drawLine(fingerX, fingerY, pointX, pointY, paint);
        }
        // This tests radius rather than r, so a zero radius draws the fallback ring even in square
        // mode.
        if (square && radius > 0) {
            canvas.drawRect(pointX - r, pointY - r, pointX + r, pointY + r, paint);
        } else {
            canvas.drawCircle(pointX, pointY, r, paint);
        }
    }
}
