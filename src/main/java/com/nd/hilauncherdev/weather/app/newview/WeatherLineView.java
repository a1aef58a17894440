/*
 * Draws a temperature line chart. setData copies the points, records their min and max, and resets
 * the path state. onDraw builds the path only once per data set, then draws the line and a dot
 * with a label at each interior point. The canvas is translated to the bottom edge, so every y is
 * negative: the min value sits at the bottom padding and the max at the top of the chart height. X
 * positions come from per-segment widths, and the last point is pinned to the right edge.
 */
package com.nd.hilauncherdev.weather.app.newview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dalneno.android.launcher91.weather.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeatherLineView extends View {

    private int lineColor = Color.parseColor("#ffffff");
    private float lineStrokeWidth = 1.5f;

    private int pointColor = Color.parseColor("#ffffff");
    private float pointRadius = 5f;
    /**
     * Used as the dot's diameter in dp, which drawPoints halves: 5 dp at density 2 is 10 px, so
     * the radius is 5 px.
     */
    private float pointStrokeWidth = pointRadius;

    private int textColor = Color.parseColor("#ffffff");
    private float textSize = 10f;

    private int defaultPointSpacing = 10;
    private int pointSpacing = defaultPointSpacing;
    private int pointSpacingPx;

    private Paint linePaint;
    private Paint pointPaint;
    private Paint textPaint;

    private Path linePath;

    /**
     * The list object is never replaced, only cleared and refilled by setData.
     */
    private List<PointValue> dataList = new ArrayList<PointValue>();

    /**
     * Cleared by resetPath; onDraw builds the path only while this is false, so later draws reuse
     * the same path until the data changes.
     */
    private boolean pathReady = false;

    /**
     * No setter exists in this class, so computePath takes the straight-line branch.
     */
    private boolean smooth = false;

    private int horizontalPadding;
    private int topPadding;
    /**
     * Pixel position of each data point; resetPath sizes it to the data count and computePath
     * fills it.
     */
    private Point[] points;
    /**
     * Width of the segment that ends at each index; index 0 is always 0.
     */
    private float[] xOffsets;

    private int viewWidth;
    private int viewHeight;

    /**
     * Labels go above the points when true and below otherwise; set by setPointTextUp.
     */
    private boolean textAbove = false;

    private int textOffsetDpValue = 5;
    /**
     * Label gap in pixels, derived in resetPath from textOffsetDpValue.
     */
    private int textOffsetDp;

    public WeatherLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // resetPath runs here with an empty list, so points has length zero until setData.
        initPaints();
    }

    public WeatherLineView(Context context) {
        this(context, null);
    }

    public WeatherLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Style.STROKE);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(dpToPx(lineStrokeWidth));

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Style.FILL);
        pointPaint.setColor(pointColor);
        pointPaint.setStrokeWidth(dpToPx(pointStrokeWidth));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Style.FILL);
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(spToPx(textSize));

        linePath = new Path();
        resetPath();
    }

    private int dpToPx(float dp) {
        // Rounds to nearest: 1.5 dp at density 3 gives (int)(4.5 + 0.5) = 5 px.
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    private int spToPx(float sp) {
        // scaledDensity includes the user's font scale, so label size follows the system text
        // setting.
        return (int) (getResources().getDisplayMetrics().scaledDensity * sp + 0.5f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // viewHeight drives the translate in onDraw; x positions use getWidth and the chart height
        // uses getMeasuredHeight.
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("zhangsan", getWidth() + "," + getHeight() + "," + viewHeight + "," + getChartHeight() + "," + horizontalPadding + "," + topPadding);

        canvas.drawColor(0x0);        //透明背景
        canvas.translate(0, viewHeight);        //将position转换为以底部为原点的坐标系

        // The path is built at draw time rather than in setData because computePath needs the
        // laid-out width and measured height.
        if(!pathReady) {
            computePath();
        }

        // The line is drawn first so that dots and labels paint over it.
        drawLine(canvas);
        drawPoints(canvas);
    }

    private void drawPoints(Canvas canvas) {
        if (points == null) {
            return;
        }

        float radius = dpToPx(pointStrokeWidth) / 2;
        int size = points.length;
        // Covers indices 1 to size-2 only, so the first and last points get no dot or label: with
        // 7 points, dots appear at 1 through 5.
        for (int i = 1; i < size - 1; i++) {
            Point p = points[i];
            // A null point stops all remaining dots and labels for this draw.
            if(p == null) {
                return;
            }

            canvas.drawCircle(p.x, p.y, radius, pointPaint);

            String unit = getContext().getString(R.string.weather_common_temperature_unit);
            // The values -1000 and 1000 are labelled "-/-"; every other value is shown as the
            // number followed by the unit string.
            if(dataList.get(i).getValue() != -1000 && dataList.get(i).getValue() != 1000) {
                drawValueText(canvas, String.valueOf(dataList.get(i).getValue()) + unit, p.x, p.y);
            } else {
                drawValueText(canvas, "-" + "/" + "-", p.x, p.y);
            }

        }
    }

    private void drawValueText(Canvas canvas, String text, float x, float y) {
        textPaint.setTextAlign(Align.CENTER);

        float newY = 0f;
        // drawText places the baseline, so a label below needs the larger gap: with 5 dp at
        // density 2 the baseline is 10 px above the point or 25 px below it.
        if(textAbove) {
            newY = y - textOffsetDp;
        } else {
            newY = y + textOffsetDp * 2.5f;
        }
        drawText(canvas, textPaint, text, x, newY);
    }

    private void drawText(Canvas canvas, Paint paint, String text, float x, float y) {
        canvas.drawText(text, x, y, paint);
    }

    private void drawLine(Canvas canvas) {
        canvas.drawPath(linePath, linePaint);
    }

    private void resetPath() {
        // Without the reset, a new data set would append its segments to the old path.
        linePath.reset();

        pointSpacingPx = dpToPx(pointSpacing);

        horizontalPadding = dpToPx(10);

        topPadding = dpToPx(20);

        textOffsetDp = dpToPx(textOffsetDpValue);

        // Sized to the current data, so resetPath must run after every data change, as refresh
        // does.
        points = new Point[dataList.size()];

        pathReady = false;
    }

    private void computePath() {
        if(dataList.isEmpty()) {
            return;
        }

        Point p = new Point();
        // The first point sits at x 0, and its y is negated because the origin is at the bottom.
        p.set(0, -valueToY(dataList.get(0).getValue()));

        points[0] = p;

        linePath.moveTo(p.x, p.y);

        // A single point has no segments, so only the path start is set.
        if(dataList.size() == 1) {
            pathReady = true;
            return;
        }

        //计算X坐标偏移量
        computeXOffsets();

        // Running sum of the truncated segment widths gives each point's x.
        int offsetX = 0;
        for(int i = 1; i < dataList.size(); i++) {
            PointValue pv = dataList.get(i);

            Point cp = new Point();
            offsetX += (int) xOffsets[i];
            cp.set(offsetX, -valueToY(pv.getValue()));  //如果纵坐标 < -getHeight(), 则也只会画到顶部， 不会显示到上边

            if(i == (dataList.size() - 1)) {
                // Pinning the last point to the full width keeps int truncation of the offsets
                // from leaving the line short of the right edge.
                cp.set(getWidth(), -valueToY(pv.getValue()));
            }

            if(smooth) {
                // Both control points sit at the segment's horizontal middle, one at each end's
                // height, so the curve leaves and meets each point flat.
                int midx = (int) (p.x + xOffsets[i] / 2.0f);
                Point cc1 = new Point();
                cc1.set(midx, p.y);

                Point cc2 = new Point();
                cc2.set(midx, cp.y);
                linePath.cubicTo(cc1.x, cc1.y, cc2.x, cc2.y, cp.x, cp.y);
            } else {
                linePath.lineTo(cp.x, cp.y);
            }

            points[i] = cp;

            // The current point becomes the start of the next segment.
            p = cp;
        }

        pathReady = true;
    }

    private void computeXOffsets() {
        if(dataList == null || dataList.size() == 0) {
            return;
        }

        xOffsets = new float[dataList.size()];
        if(xOffsets.length == 1) {
            xOffsets[0] = 0;
        }

        if(xOffsets.length == 2) {
            xOffsets[0] = 0;
            // Two points make one segment spanning the full width.
            xOffsets[1] = getWidth();
        }

        else if(xOffsets.length == 3) {
            xOffsets[0] = 0;
            // Three points make two halves by integer division: width 301 gives 150 each, and the
            // last point is pinned to the edge later.
            xOffsets[1] = getWidth() / 2;
            xOffsets[2] = getWidth() / 2;
        } else {
            //首尾两段各占1个单位, 其余每段占2个单位, 恰好填满整个view
            int totalUnit = (xOffsets.length - 1 - 2) * 2 + 2;
            // n points make n-1 segments: the two end ones take 1 unit and the n-3 inner ones take
            // 2, so 6 points on width 800 give 8 units of 100 px: 0, 100, 200, 200, 200, 100.
            float unit = getWidth() * 1.0f / totalUnit;

            xOffsets[0] = 0;
            float sum = xOffsets[0];
            xOffsets[1] = 1 * unit;
            sum += xOffsets[1];
            xOffsets[xOffsets.length - 1] = 1 * unit;
            sum += xOffsets[xOffsets.length - 1];
            for(int i = 2; i < xOffsets.length - 1; i++) {
                xOffsets[i] = 2 * unit;
                sum += xOffsets[i];
            }

            Log.e("zhangsan", "total:" + sum + "," + getWidth() + "," + unit + "," + totalUnit * unit);
        }
    }

    private int valueToY(int value) {
        // Linear map onto the chart height plus bottom padding. With min 10, max 30, chart height
        // 200 and padding 0, value 20 gives 100.5, which truncates to 100. The two factors of 100
        // cancel out.
        return (int) (Math.abs(value - minValue) * 100.0f / (Math.abs(maxValue - minValue) * 100.0f) * getChartHeight() + getPaddingBottom() + 0.5f);
    }

    /**
     * Set in setData; equal extremes are widened by one, so the divisor in valueToY is never zero.
     */
    private int maxValue;
    private int minValue;

    private float getChartHeight() {
        // Measured height minus the view's own vertical padding.
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Elements must be PointValue, since the min, max and drawing code cast them.
     */
    public void setData(List dataList) {
        if(dataList == null) {
            // Null throws, while an empty list returns early and keeps the previous data.
            throw new RuntimeException("dataList cannot is null!");
        }

        if(dataList.isEmpty()) {
            return;
        }

        this.dataList.clear();
        this.dataList.addAll(dataList);

        // Extremes are taken once per data set and reused by every valueToY call.
        maxValue = ((PointValue) Collections.max(this.dataList, new PointValueComparator(this))).getValue();
        minValue = ((PointValue) Collections.min(this.dataList, new PointValueComparator2(this))).getValue();

        if(maxValue == minValue) {
            // Flat data such as all 20 becomes min 20 and max 21, so every point sits on the
            // bottom padding line.
            maxValue += 1;
        }

        refresh();
    }

    public void setPointTextUp(boolean textAbove) {
        // Takes effect at the next draw; this setter does not invalidate the view.
        this.textAbove = textAbove;
    }

    private void refresh() {
        // Resetting first makes the next onDraw rebuild the path from the new data after the
        // layout pass.
        resetPath();
        requestLayout();
        postInvalidate();
    }

}
