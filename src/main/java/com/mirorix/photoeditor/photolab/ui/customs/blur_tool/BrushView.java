/*
 * Draws a circle in the centre of the view. Its radius is half of shapeRadiusRatio times the
 * static TouchImageView.brushScale, and the view grows when the circle outgrows it. The setters
 * only store values, so a change shows at the next draw. The outline paint is added only when
 * eraseMode is false.
 */
package com.mirorix.photoeditor.photolab.ui.customs.blur_tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import brush.BrushPaintSet;

/**
 * Brush preview of the blur editor: a circle in the centre of this view, sized from
 * shapeRadiusRatio and TouchImageView.brushScale, as BWBrushView does for the B/W editor.
 */
public class BrushView extends View {
    /**
     * True by default, so only the primary paint is used until setEraseMode(false) is called.
     */
    public boolean eraseMode = true;
    public float shapeRadiusRatio;
    /**
     * Holds the shared paints and path. The path is rebuilt on every draw, so its contents last
     * only until the next draw.
     */
    public BrushPaintSet brushPaints = new BrushPaintSet();

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrushPaintSet getBrushPaints() {
        return brushPaints;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero, so nothing is drawn.
        if (width != 0 && height != 0) {
            float cX = (float) width / 2.0F;
            float cY = (float) height / 2.0F;
            // Example: a ratio of 100 and a brushScale of 2 give a radius of 100, a 200-pixel
            // circle, which grows the view to 240 by 240.
            float radius = this.shapeRadiusRatio * TouchImageView.brushScale / 2.0F;
            // The view grows to the diameter plus 40 when the circle no longer fits; its parent
            // must be a RelativeLayout.
            if ((int) radius * 2 > 150) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
                layoutParams.width = layoutParams.height = (int) (2.0F * radius) + 40;
                layoutParams.alignWithParent = true;
                // setLayoutParams requests a new layout, so the circle is drawn again once the
                // view has its new size.
                this.setLayoutParams(layoutParams);
            }

            brushPaints.path.reset();
            brushPaints.path.addCircle(cX, cY, radius, Path.Direction.CCW);
            canvas.drawPath(brushPaints.path, brushPaints.primaryPaint);
            // The outline is added only outside erase mode, i.e. while the blur amount changes.
            if (!this.eraseMode) {
                canvas.drawPath(brushPaints.path, brushPaints.secondaryPaint);
            }
        }
    }

    public void setEraseMode(boolean eraseMode) {
        this.eraseMode = eraseMode;
    }

    public void setShapeRadiusRatio(float shapeRadiusRatio) {
        this.shapeRadiusRatio = shapeRadiusRatio;
    }
}
