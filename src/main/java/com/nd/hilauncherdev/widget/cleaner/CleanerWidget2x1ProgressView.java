/*
 * Draws its image clipped to a left-hand share of its width, set through setPercent.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CleanerWidget2x1ProgressView extends ImageView {

    private final String TAG = CleanerWidget2x1ProgressView.class.toString();

    private int percent;

    public CleanerWidget2x1ProgressView(Context context) {
        super(context);
    }

    public CleanerWidget2x1ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clip width is getRight() times percent over 100: percent 40 with getRight 200 keeps 80
        // px; setPercent does not trigger a redraw by itself.
        canvas.clipRect(0, 0, (int) (getRight() * percent * 1.0f / 100), getBottom());
        super.onDraw(canvas);
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

}
