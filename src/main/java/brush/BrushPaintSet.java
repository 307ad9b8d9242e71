package brush;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The path and paints of the brush-size preview circle: primaryPaint fills the circle (its alpha
 * shows the brush opacity), secondaryPaint outlines it so the circle stays visible at low alpha.
 */
public class BrushPaintSet {
    public Path path;
    public Paint primaryPaint;
    public Paint secondaryPaint;

    public BrushPaintSet() {
        path = new Path();

        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryPaint.setColor(Color.rgb(0x41, 0x49, 0xB6));
        primaryPaint.setStyle(Paint.Style.FILL);

        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint.setColor(Color.WHITE);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setStrokeWidth(3);
    }
}
