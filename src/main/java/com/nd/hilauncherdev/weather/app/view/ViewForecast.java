/*
 * Draws the five-day temperature graph: a curve for daily highs and one for lows, built per
 * segment with CurveSmoother, plus a dot and dashed drop line on the second day and labels at the
 * hottest high and coldest low. setData cleans the temperatures, finds the extremes, derives start
 * heights and calls computeCurvePoints, which turns each day into an (x, y) point scaled into the
 * view height. Each draw blends every y from its start height toward its target by startAnimator's
 * value, so the curves grow out of a flat line. onDraw draws nothing while the footer animator is
 * not tracking; setData turns tracking on at its end.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.weather.app.model.DropWaterInfo;
import com.nd.hilauncherdev.weather.app.refresh.RefreshListener;
import com.nd.hilauncherdev.weather.provider.data.unit.TemperatureUnit;

public class ViewForecast extends View implements RefreshListener {

    /** 起始高返回值 */
    private float startHighY = 0;

    /** 起始低返回值 */
    private float startLowY = 0;

    /** 高曲线的临时数据 */
    private float[] highCurve = new float[14];

    /** 低曲线的临时数据 */
    private float[] lowCurve = new float[14];

    /** 高曲线实际绘制数据 */
    private float[] highCurveDrawn = new float[14];

    /** 低曲线实际绘制数据 */
    private float[] lowCurveDrawn = new float[14];

    /** 高最小曲线基本拟合 */
    private float[] highSegment = new float[8];
    private float[] lowSegment = new float[8];

    /** 最高温度 */
    private int maxTemp = Integer.MIN_VALUE;

    /** 最低温度 */
    private int minTemp = Integer.MAX_VALUE;

    /** 最高温度的日期索引 */
    private int maxIndex = -1;

    /** 最低温度的日期索引 */
    private int minIndex = -1;

    /**
     * validDays[i] is true only when day i's high passes DropWaterInfo.isValidTemp; it limits
     * which days count toward the extremes and picks solid or dashed segments.
     */
    private boolean[] validDays = new boolean[5];

    /** 高温曲线线条 */
    private Path highPath = new Path();

    /** 低温曲线线条 */
    private Path lowPath = new Path();

    private Path linkPath = new Path();

    /** 画线条的画笔 */
    private Paint linePaint = new Paint();

    /** 画浮点的画笔 */
    private Paint dotPaint = new Paint();

    /** 画文字的画笔 */
    private Paint textPaint = new Paint();

    /** 画点线的画笔 */
    private Paint dashPaint = new Paint();

    /** 控件 */
    private ViewForecastFiveDetails fiveDetails;

    /** 浮点半径 */
    private float pointRadius;

    /** 数据 */
    private int[] highTemps;
    private int[] lowTemps;
    /**
     * Stays -1 when no day is valid; drawTemperatureText checks it because maxIndex and minIndex
     * are then also -1.
     */
    private int firstValidIndex;

    /** 文字显示 */
    boolean textVisible = false;

    /** 单位切换显示 */
    private String unitText;

    /** 组件 */
    private ForecastFooterAnimator stateHelper;

    /** 动画 */
    com.nineoldandroids.animation.ValueAnimator startAnimator;
    com.nineoldandroids.animation.ValueAnimator fadeAnimator;

    public ViewForecast(Context context) {
        super(context);
        initState();
    }

    public ViewForecast(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public ViewForecast(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initState();
    }

    private void initState() {
        initAnimators();
        stateHelper = new ForecastFooterAnimator(this, this);
    }

    /**
     * A start height of 0 means unset, and falls back to half the view height; this needs a
     * laid-out view, as getHeight is 0 before layout.
     */
    private void ensureStartY() {
        if(startHighY == 0) {
            startHighY = getHeight() / 2;
        }
        if(startLowY == 0) {
            startLowY = getHeight() / 2;
        }
    }

    /**
     * 计算曲线点
     * @param details
     */
    public void computeCurvePoints(final LinearLayout details) {
        // 判断值是否存在
        if(details == null) {
            return;
        }

        // 判断起始点是否存在
        ensureStartY();

        // highCurve and lowCurve hold seven (x, y) pairs: pairs 1 to 5 are the five days, while
        // pairs 0 and 6 sit 2 px outside the first and last day at the same y, so the end segments
        // have a neighbour on each side. The first day's x is 0 and the last day's x is the
        // screen's short side, not a cell centre.
        float[] points = new float[5]; // 样点
        int[] screenLocation = new int[2]; // 当前控件位置
        getLocationOnScreen(screenLocation);
        int x_of_view = screenLocation[0];
        // Only children 1 to childCount - 2 are measured; with five cells that is the middle
        // three. Each centre becomes an x relative to this view, e.g. view at screen x 0 and a 240
        // px wide cell at 240 gives 360.
        for(int i = 1; i < details.getChildCount() - 1; ++i) {
            LinearLayout cube = (LinearLayout) details.getChildAt(i);
            cube.getLocationOnScreen(screenLocation);
            int x_of_cube = screenLocation[0];
            points[i] = x_of_cube + cube.getWidth() / 2 - x_of_view; // 获得每个格子中点
        }

        points[0] = 0;
        points[4] = ScreenUtil.getShortSide(getContext());

        // 计算每个数据点的x坐标
        for(int i = 1; i < 5 + 1; ++i) {
            highCurve[i * 2] = points[i - 1];
            lowCurve[i * 2] = points[i - 1];
        }
        // 最好一个点位于前一个点的右边
        highCurve[0] = highCurve[2] - 2;
        lowCurve[0] = lowCurve[2] - 2;
        highCurve[12] = highCurve[10] + 2;
        lowCurve[12] = lowCurve[10] + 2;

        // 计算每个点的y坐标
        Resources resources = getContext().getResources();
        float cube_height = resources.getDimension(R.dimen.weather_view_forecast_num_area);
        // Pixels per degree over the height left after the number area. Example: height 300, area
        // 60, max 30, min 10 gives 240 / 20 = 12, so a high of 25 lands at 30 + 5 * 12 = 90 and a
        // low of 15 at 300 - 30 - 5 * 12 = 210. setData widens equal extremes before calling this,
        // so that path never divides by 0.
        float normal_height = (getHeight() - cube_height) / (maxTemp - minTemp);
        for(int i = 1; i < 5 + 1; ++i) {
            highCurve[i * 2 + 1] = cube_height / 2 + Math.abs(maxTemp - highTemps[i - 1]) * normal_height;
            lowCurve[i * 2 + 1] = getHeight() - cube_height / 2 - Math.abs(lowTemps[i - 1] - minTemp) * normal_height;
        }

        // 计算左右两点的y坐标
        highCurve[1] = highCurve[3];
        // The outer points copy the y of the neighbouring day, so each curve runs level at both
        // ends.
        lowCurve[1] = lowCurve[3];
        highCurve[13] = highCurve[11];
        lowCurve[13] = lowCurve[11];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!stateHelper.isTracking()) {
            return;
        }

        drawCurves(canvas);
        drawDots(canvas);
        drawTemperatureText(canvas);
    }

    private void drawTemperatureText(Canvas canvas) {
        if(textVisible && firstValidIndex != -1) {
            float alpha = 1f;
            if(fadeAnimator != null) {
                alpha = (Float) fadeAnimator.getAnimatedValue();
                textPaint.setAlpha((int)(255 * alpha));
            }

            // 偏移值
            float offset = Math.abs(highCurve[6] - highCurve[4]) * 0.3f;
            float moveUp = getContext().getResources().getDimension(R.dimen.weather_view_forecast_text_move);

            // 文字绘制位置(x: 曲线中线，y: 上下移一定距离)
            float hx = highCurveDrawn[2 * maxIndex + 2];
            // As alpha grows the high label rises and the low label drops twice as far; both sit
            // on their day's animated point, so they follow the curves.
            float hy = highCurveDrawn[2 * maxIndex + 3] - moveUp * alpha;
            float lx = lowCurveDrawn[2 * minIndex + 2];
            float ly = lowCurveDrawn[2 * minIndex + 3] + alpha * (moveUp * 2);

            // 边界值处理
            if(maxIndex == 0 || maxIndex == 1) {
                // offset is 30% of the x gap between the second and third day, e.g. 0.3 * (360 -
                // 180) = 54 px. Days 0 and 4 sit at x 0 and at the screen's short side, so their
                // labels move inward, and the label for day 1 moves right as well.
                hx += offset;
            }else if(maxIndex == 4) {
                hx -= offset;
            }
            if(minIndex == 0 || minIndex == 1) {
                lx += offset;
            }else if (minIndex == 4) {
                lx -= offset;
            }

            // 切换单位显示
            unitText = getContext().getResources().getString(TemperatureUnit.getUnitLabel());

            // 绘制
            canvas.drawText(highTemps[maxIndex] + unitText, hx, hy, textPaint);
            canvas.drawText(lowTemps[minIndex] + unitText, lx, ly, textPaint);
        }
    }

    /**
     * Each frame rebuilds the drawn points as y = start + (target - start) * rate, with x copied
     * unchanged; rate 0 keeps the flat start line and 1 reaches the target, e.g. start 150, target
     * 90, rate 0.5 gives 120.
     */
    private void drawCurves(Canvas canvas) {
        // 起始点动画
        float y_rate = 0;
        if (startAnimator != null) {
            y_rate = (Float) startAnimator.getAnimatedValue();
        }
        for (int i = 0; i < 7; ++i) {
            highCurveDrawn[i * 2] = highCurve[i * 2];
            highCurveDrawn[i * 2 + 1] = (highCurve[i * 2 + 1] - startHighY) * y_rate + startHighY;
            lowCurveDrawn[i * 2] = lowCurve[i * 2];
            lowCurveDrawn[i * 2 + 1] = (lowCurve[i * 2 + 1] - startLowY) * y_rate + startLowY;
        }

        for(int i = 0; i < 4; ++i) {
            for(int j = 0; j < highSegment.length; ++j) {
                highSegment[j] = highCurveDrawn[i * 2 + j];
                lowSegment[j] = lowCurveDrawn[i * 2 + j];
            }

            highPath.reset();
            highPath.moveTo(highSegment[2], highSegment[3]);
            CurveSmoother.addSmoothCurve(highSegment, highPath);

            lowPath.reset();
            lowPath.moveTo(lowSegment[2], lowSegment[3]);
            CurveSmoother.addSmoothCurve(lowSegment, lowPath);

            // Segment i copies points i to i + 3 and starts its path at point i + 1; it is solid
            // only when validDays[i + 1], the day at point i + 2, is true.
            if(validDays[i + 1]) {
                canvas.drawPath(highPath, linePaint);
                canvas.drawPath(lowPath, linePaint);
            }else {
                canvas.drawPath(highPath, dashPaint);
                canvas.drawPath(lowPath, dashPaint);
            }
        }
    }

    /**
     * Marks the second day (array indices 4 and 5), which ViewForecastFiveDetails dates as today,
     * and drops a dashed line from its high point straight down to the bottom of the view at the
     * same x.
     */
    private void drawDots(Canvas canvas) {

        canvas.drawCircle(highCurveDrawn[4], highCurveDrawn[5], pointRadius, dotPaint);
        canvas.drawCircle(lowCurveDrawn[4], lowCurveDrawn[5], pointRadius, dotPaint);

        linkPath.reset();
        linkPath.moveTo(highCurveDrawn[4], highCurveDrawn[5]);
        linkPath.lineTo(lowCurveDrawn[4], getHeight());
        canvas.drawPath(linkPath, dashPaint);
    }

    /**
     * 设置视图数据
     * @param details 五天数据视图
     * @param info
     */
    public void setData(final ViewForecastFiveDetails details, final DropWaterInfo info) {
        if(details == null || info == null) {
            return; // Data is absent
        }

        // The details row is filled before the loops below overwrite entries of highTemps and
        // lowTemps, so it shows the values as received, with "--" for invalid ones.
        fiveDetails = details;
        // 赋值界面
        fiveDetails.setData(info.getHighTemps(), info.getLowTemps(), info.getWeatherCodes());
        // 获得最高最低值
        highTemps = info.getHighTemps();
        lowTemps = info.getLowTemps();
        float min_high = Integer.MAX_VALUE;
        float max_low = Integer.MIN_VALUE;
        maxIndex = -1;
        minIndex = -1;
        maxTemp = Integer.MIN_VALUE;
        minTemp = Integer.MAX_VALUE;
        firstValidIndex = -1;
        for (int i = 0; i < 5; ++i) {
            validDays[i] = false;

            // 第一：判断好数据合法性
            if(DropWaterInfo.isValidTemp(highTemps[i])) {
                if(-1 == firstValidIndex) {
                    firstValidIndex = i;
                }
                validDays[i] = true;
            }else {
                // Invalid days are zeroed here and filled later: day 0 takes the first valid day,
                // and each later invalid day copies the day before. Example: validity F,T,T,F,T
                // with highs 20, 22, 25 on the valid days gives 20, 20, 22, 22, 25. validDays[0]
                // stays false, so a copied first day never counts toward the extremes.
                highTemps[i] = 0;
                lowTemps[i] = 0;
            }
        }
        // 如果数据第一个都不存在，直接跳出
        if(firstValidIndex != -1) {
            if(!validDays[0]) {
                // 如果是第一天数据不存在，将第一个有效数据复制到首日
                highTemps[0] = highTemps[firstValidIndex];
                lowTemps[0] = lowTemps[firstValidIndex];
            }

            /** 第二：获取最高最低值 */
            for (int i = 0; i < 5; ++i) {
                // 数据有效才进入
                if(validDays[i]) {
                    // 获得最低的最高气温
                    if (highTemps[i] < min_high) {
                        min_high = (float) highTemps[i];
                    }
                    // 获得最高气温及日期索引
                    if (highTemps[i] > maxTemp) {
                        maxTemp = highTemps[i];
                        maxIndex = i;
                    }
                    // 获得最低气温及日期索引
                    if (lowTemps[i] < minTemp) {
                        minTemp = lowTemps[i];
                        minIndex = i;
                    }
                    // 获得最高的最低气温
                    if (lowTemps[i] > max_low) {
                        max_low = (float) lowTemps[i];
                    }
                }else {
                    // 后一个数据到前最后一天
                    if(i != 0) {
                        highTemps[i] = highTemps[i - 1];
                        lowTemps[i] = lowTemps[i - 1];
                    }
                }
            }

            // 最高温度与最低温度相等，设置基本温度值，防止除0
            if (maxTemp == minTemp) {
                // Equal extremes, e.g. 20 and 20, become 21 and 19, giving a two-degree range for
                // the per-degree scale.
                ++maxTemp; --minTemp;
            }

            // 防止多次调用
            if(startHighY == 0 && startLowY == 0) {
                // Runs only while both start heights are still 0, so a later call keeps the first
                // start line. The high start is midway between min_high and maxTemp, e.g. 20 and
                // 30 give 25.
                setStartHighAndLowY(min_high + (maxTemp - min_high) / 2,
                        (max_low - minTemp) / 2 + minTemp);
            }
        }else {
            // With no valid day every temperature is now 0, and the range -1 to 1 puts both curves
            // at half the view height.
            maxTemp = 1;
            minTemp = -1;
        }

        // 计算曲线点
        computeCurvePoints(fiveDetails);

        // 设置画笔
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(R.color.weather_line_white));
        linePaint.setStrokeWidth(2);

        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{8, 4}, 1);
        dashPaint.setPathEffect(dashPathEffect);
        dashPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(getResources().getColor(R.color.weather_line_white));
        dashPaint.setStrokeWidth(2);

        dotPaint.setColor(getResources().getColor(R.color.weather_line_white));

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.weather_view_forecast_text_size));
        textPaint.setStrokeWidth(3);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Align.CENTER); // 文字的点是中心了

        pointRadius = getContext().getResources().getDimension(R.dimen.weather_view_forecast_radius);

        // drawTemperatureText replaces this string with TemperatureUnit's label on each draw.
        unitText = getContext().getResources().getString(R.string.weather_common_temperature_unit);

        // Labels start hidden, and tracking is turned on last, so onDraw only begins once every
        // value and paint is set.
        textVisible = false;
        stateHelper.setTracking(true);
    }

    /**
     * 初始动画
     */
    private void initAnimators() {
        startAnimator = com.nineoldandroids.animation.ValueAnimator.ofFloat(new float[]{0f, 1f});
        startAnimator.setDuration(400L);
        startAnimator.setStartDelay(400L);
        startAnimator.addUpdateListener(new ForecastAnimUpdateListener(this));
        startAnimator.addListener(new ForecastAnimatorAdapter(this));
    }

    /** 数据设置 */
    public void setStartHighAndLowY(float start_high, float start_low) {
        // Converts start temperatures to pixels in the same way computeCurvePoints places points,
        // but with the vertical margin dimension in place of the number area, and it does not
        // redraw.
        Resources resources = getContext().getResources();
        float cube_height = resources.getDimension(R.dimen.weather_view_forecast_offset_vertical_margin);
        float normal_height = (getHeight() - cube_height) / (maxTemp - minTemp);
        startHighY = cube_height / 2 + Math.abs(maxTemp - start_high) * normal_height;
        startLowY = getHeight() - cube_height / 2 - normal_height * Math.abs(start_low - minTemp);
    }

    /**
     * Takes pixel heights directly, unlike setStartHighAndLowY, and redraws at once.
     */
    public void setHighStartYAndLowStartY(float start_high, float start_low) {
        startHighY = start_high;
        startLowY = start_low;

        invalidate();
    }

    @Override
    public void refresh() {
        stateHelper.refresh();
    }

    @Override
    public void setNoInitedState() {
        stateHelper.setNoInitedState();
    }

    @Override
    public void setNoShowingState() {
        stateHelper.setNoShowingState();
    }

    /**
     * These four getters return target y values for day 0 (index 3) and day 4 (index 11), not the
     * animated drawn ones.
     */
    public float getHighFirstY() {
        return highCurve[3];
    }

    public float getHighLastY() {
        return highCurve[11];
    }

    public float getLowFirstY() {
        return lowCurve[3];
    }

    public float getLowLastY() {
        return lowCurve[11];
    }
}
