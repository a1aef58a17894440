/*
 * Draws optional horizontal rules across the top and bottom of a linear layout, inset by a margin
 * dimension at each end.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalneno.android.launcher91.weather.R;

/**
 * 边框组件
 */
public class ViewOneCube extends LinearLayout {

    /** 是否画底部边线 */
    private boolean drawBottomLine = false;

    /** 是否画顶部线 */
    private boolean drawTopLine = false;

    /** 画线画笔 */
    private Paint linePaint = new Paint();

    /** 边框大小 */
    private float margin;

    public ViewOneCube(Context context) {
        super(context);
        initPaint();
    }

    public ViewOneCube(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        linePaint.setColor(getContext().getResources().getColor(R.color.weather_line_white));
        margin = getContext().getResources().getDimension(R.dimen.weather_view_one_cube_margin);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if(drawTopLine) { // 绘顶线
            canvas.drawLine(margin, 1, getWidth() - margin, 1, linePaint);
        }

        if(drawBottomLine) { // 绘底线
            canvas.drawLine(margin, getHeight() - 1, getWidth() - margin,
                    getHeight() - 1, linePaint);
        }

        super.dispatchDraw(canvas);
    }

    /**
     * Neither setter calls invalidate, so a change shows on the next draw.
     */
    public void setDrawBottomLine(boolean drawBottomLine) {
        this.drawBottomLine = drawBottomLine;
    }

    public void setDrawTopLine(boolean drawTopLine) {
        this.drawTopLine = drawTopLine;
    }
}
