/*
 * Draws a circle centred in the view that previews the current brush size, scaled by the
 * brushScale shared with BWTouchImageView. The view enlarges its own layout parameters when the
 * circle would not fit. It draws the primary paint every time and adds the secondary paint only
 * outside erase mode.
 */
package com.mirorix.photoeditor.photolab.ui.customs.b_w_tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import brush.BrushPaintSet;

public class BWBrushView extends View {
    public boolean eraseMode = true;
    public float shapeRadiusRatio;
    public BrushPaintSet brushPaints = new BrushPaintSet();



    public BWBrushView(Context context, AttributeSet attrs) {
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
        if (width != 0 && height != 0) {
            float cX = (float)width / 2.0F;
            float cY = (float)height / 2.0F;
            // The radius is half of shapeRadiusRatio times the zoom-dependent brushScale; for
            // example, a ratio of 150 with brushScale 1.5 gives 112.5.
            float radius = width > height ? this.shapeRadiusRatio * BWTouchImageView.brushScale / 2.0F : this.shapeRadiusRatio * BWTouchImageView.brushScale / 2.0F;
            int resultantRadius = (int)radius;
            // Past a 150 px diameter the view resizes to the diameter plus 40. With a radius of
            // 112.5 that is 225 + 40 = 265, and setting layout params from onDraw requests another
            // layout pass.
            if (resultantRadius * 2 > 150) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.getLayoutParams();
                layoutParams.width = layoutParams.height = (int) (2.0F * radius) + 40;
                layoutParams.alignWithParent = true;
                this.setLayoutParams(layoutParams);
            }

           BrushPaintSet brush = this.brushPaints;
            Path.Direction dir = Path.Direction.CCW;
            // The path is reset on every draw so circles from earlier sizes do not pile up.
            brush.path.reset();
            brush.path.addCircle(cX, cY, radius, dir);

            canvas.drawPath(this.brushPaints.path, this.brushPaints.primaryPaint);
            if (!this.eraseMode) {
                canvas.drawPath(this.brushPaints.path, this.brushPaints.secondaryPaint);
            }

        }
    }

    public void setEraseMode(boolean eraseMode) {
        this.eraseMode = eraseMode;
    }



    public void setBrushPaints(BrushPaintSet brushPaints) {
        this.brushPaints = brushPaints;
    }

    public void setShapeOpacity(float opacity) {

    }

    public void setShapeRadiusRatio(float shapeRadiusRatio) {
        this.shapeRadiusRatio = shapeRadiusRatio;
    }


}
