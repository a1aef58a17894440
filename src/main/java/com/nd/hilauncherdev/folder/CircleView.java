/*
 * Draws one circle, filled or as a stroked ring, with an optional small dot on its edge;
 * ChangeAppsView sets the public fields after construction and rotates the view so the dot travels
 * around.
 */
package com.nd.hilauncherdev.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class CircleView extends View {
    public float radius;
    public int color;
    public boolean ringMode = false;
    public boolean showDot = true;
    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();
    RectF arcBounds = new RectF();
    public int dotRadius;
    public int dotOffset;
    public int size;
    public CircleView(Context context, float radius, int color) {
        super(context);
        this.radius = radius;
        this.color = color;
        this.showDot = false;
    }

    public CircleView(Context context, int size) {
        super(context);
        this.size = size;
        // Halving is integer first: size 45 gives 22 × 0.8 = 17.6.
        this.radius =  (float)((this.size / 2) * 0.8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Paints are set up again on every draw, so field changes show at the next redraw.
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(color);
        if(ringMode) {
            // The ring is inset 8 dp from each side and stroked 2 px wide.
            int offset = ScreenUtil.dpToPx(this.getContext(), 8);
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(color);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(2);

            arcBounds.set(offset, offset, getWidth() - offset, getHeight() - offset);
            canvas.drawArc(arcBounds, 0, 360, true, strokePaint);
            if(showDot) {
                // The dot sits on the ring's left edge: a 200 px view with a 16 px inset has
                // radius 84, so the dot centers at x = 16.
                float radius = (getWidth() - offset * 2) / 2;
                fillPaint.setColor(0xffffff00);
                canvas.drawCircle(getWidth()/2 - radius, getHeight()/ 2 + 0, dotRadius, fillPaint);
            }
        } else {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, fillPaint);
            if(showDot) {
                fillPaint.setColor(0xffffff00);
                float xOffset = dotOffset;
                // The dot lies on the circle: with radius 40 and dotOffset -20 it is drawn 20
                // right of and about 34.6 above the center.
                float yOffset = (float) Math.sqrt((double) (radius * radius - xOffset * xOffset));
                canvas.drawCircle(getWidth() / 2 - xOffset, getHeight() / 2 - yOffset, dotRadius, fillPaint);
            }
        }
    }
}
