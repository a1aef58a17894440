/*
 * Draws a day arc from sunrise to sunset: a horizon line with a dot at each end and a dashed
 * circular arc clipped above the horizon. While the SunAnimator reports tracking and shown, it
 * also draws a filled area and a sun icon that sweep toward the current time as a 0-to-1
 * ValueAnimator runs. setData needs setMoonView to have been called and the view to be laid out.
 * It stores the times, fills the sunrise, sunset and moon-phase widgets, and works out the sun's
 * travel and the next animation length. restartAnimation replays that animation.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.refresh.RefreshListener;
import com.nd.hilauncherdev.weather.app.model.SunTimes;
import com.nd.hilauncherdev.weather.app.tools.LunarCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日出日落模块
 * 
 */
public class ViewSun extends View implements RefreshListener{
    /**
     * Runs from 0 to 1 and its animated value scales sunProgressX in onDraw. Its interpolator and
     * update listener are built with this view.
     */
    com.nineoldandroids.animation.ValueAnimator animator;
    private SunAnimator stateController;

    private Paint linePaint;
    private Paint textPaint;
    private Paint arcPaint;	//弧线
    private Paint dashPaint;	//虚线
    private Paint fillPaint;	//填充
    private Paint sunPaint;

    Calendar calendar = Calendar.getInstance();

    /**
     * Starts at one second; computeSunX replaces it and restartAnimation applies it.
     */
    private long animDurationMs = 1000;

    /**
     * Set in setData to the view height minus the inner dot radius, so the end dots fit above the
     * bottom edge.
     */
    private float horizonY;	//水平线Y坐标
    /**
     * Pixels from the left end dot to the sun's position for the current time, set by computeSunX.
     */
    private float sunProgressX;	//太阳移动的总距离
    private float padding;

    private long sunRiseTime;
    private long sunSetTime;

    private RectF arcRect = new RectF();
    private RectF clipRect = new RectF();

    private String sleepText;

    /**
     * Indexed by moonPhaseIndex, whose results 0 to 8 match these nine entries.
     */
    private static final int[] moonIcons = new int[] {
        R.drawable.weather_view_sun_moon0, R.drawable.weather_view_sun_moon1, R.drawable.weather_view_sun_moon2,
        R.drawable.weather_view_sun_moon3, R.drawable.weather_view_sun_moon4, R.drawable.weather_view_sun_moon5,
        R.drawable.weather_view_sun_moon6, R.drawable.weather_view_sun_moon7, R.drawable.weather_view_sun_moon8};

    private TextView moonDescText;
    private TextView sunRiseText;
    private TextView sunSetText;
    private ImageView moonPicView;


    private final long longDuration = 2000; // 长时间
    private final long shortDuration = 1000; // 短时间
    private boolean moonDescVisible;	//是否显示夜晚提示

    /**
     * These defaults are replaced with dimension resources in initPaints.
     */
    private float circleRadius = 11;
    private float innerCircleRadius = 4;
    private float circleDistance = 2;

    public ViewSun(Context context) {
        super(context);
        initPaints();
    }

    public ViewSun(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ViewSun(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        stateController = new SunAnimator(this, this);

        this.initAnimator();

        this.padding = getContext().getResources().getDimension(R.dimen.weather_view_sun_padding);

        this.dashPaint = new Paint();
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setColor(getContext().getResources().getColor( R.color.weather_line_white));
        // Dashes are 4 pixels on and 2 off, starting 1 pixel into the pattern.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[] {4, 2}, 1));
        this.dashPaint.setStyle(Paint.Style.STROKE);

        this.dashPaint.setStrokeWidth(2.0f);

        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setColor(getContext().getResources().getColor(R.color.weather_line_white));
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(2.0f);

        this.textPaint = new Paint();
        this.textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.weather_view_forecast_text_size));
        // Centre alignment makes the x passed to drawText the middle of the tip.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setStyle(Paint.Style.STROKE);
        this.textPaint.setColor(getResources().getColor(R.color.weather_text_white));

        this.sunPaint = new Paint();
        this.sunPaint.setAntiAlias(true);
        this.sunPaint.setColor(getContext().getResources().getColor(R.color.weather_view_sun_color));
        this.sunPaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.weather_view_sun_stroke_width));

        this.fillPaint = new Paint();
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(getContext().getResources().getColor(R.color.weather_line_white));
        this.fillPaint.setStyle(Paint.Style.FILL);


        this.circleRadius = getResources().getDimension(R.dimen.weather_view_sun_circle_radius);
        this.innerCircleRadius = getResources().getDimension(R.dimen.weather_view_sun_circle_radius_inner);
        this.circleDistance = getResources().getDimension(R.dimen.weather_view_sun_circle_radius_dis);
        this.sleepText = getResources().getString(R.string.weather_view_sun_sleep_text);
    }

    private void initAnimator() {
        this.animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(new float[] { 0, 1 });
        this.animator.setDuration(this.animDurationMs);
        this.animator.setInterpolator(new SunInterpolator(this));
        this.animator.addUpdateListener(new SunUpdateListener(this));
    }

    public void restartAnimation() {
        this.animator.setDuration(this.animDurationMs);
        this.animator.start();
        this.invalidate();
    }

    /**
     * Returns the radius of the circle through both end dots and a top point lying height above
     * them. With half-chord w = width/2 - xDis, r = (h*h + w*w) / (2h). For width 400, padding 20
     * and height 90, w is 180 and r is (8100 + 32400) / 180 = 225. A zero height returns 0.
     */
    private float computeArcRadius(float height, float xDis) {
        if(height != 0){
            double height2 = Math.pow(height, 2);
            double width2 = Math.pow((double)(getWidth() / 2 - xDis), 2);
            return (float)(height2 + width2) / (2 * height);
        }
        return 0;
    }

    /**
     * 计算日出日入X坐标
     */
    private float computeSunX() {
        // 计算太阳升起时间和当前时间占比的位置
        long currentTime = System.currentTimeMillis();
        // 如果当前时间不晚于日升时间，则取日升时间
        if (currentTime < this.sunRiseTime) {
            currentTime = this.sunRiseTime;
        }
        // 如果当前时间不早于日落时间，则取日落时间
        if (currentTime > this.sunSetTime) {
            currentTime = this.sunSetTime;
        }

        //日出日落持续时间
        float sunDuration = sunSetTime-sunRiseTime;
        //当前时间与日出时间的时差
        float currentDuration = (float)(currentTime-this.sunRiseTime);
        // Fraction of daylight elapsed, 0 to 1 after clamping: sunrise 06:00, sunset 18:00 and now
        // 12:00 give 0.5.
        float span =  currentDuration / (sunDuration);

        moonDescVisible = false;
        // The night tip appears only when span is 0, that is when the current time is at or before
        // sunrise. After sunset span is 1 and the tip stays hidden.
        if (span == 0) {
            moonDescVisible = true;
        }

        // One second plus up to two more in proportion to progress: span 0.5 gives 1000 + 0.5 *
        // 2000 = 2000 ms.
        this.animDurationMs = (long)(shortDuration+span*longDuration);

        // 圆点的移动进度
        return span * (getWidth() - this.padding * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //水平线
        canvas.drawLine(0, horizonY, getWidth(), horizonY, linePaint);
        //水平线两边的小点
        canvas.drawCircle(this.padding, horizonY, this.innerCircleRadius, fillPaint);
        canvas.drawCircle(getWidth() - this.padding, horizonY, this.innerCircleRadius, fillPaint);
        //弧线半径
        float rng = computeArcRadius(horizonY - circleRadius, this.padding);
        this.clipRect.set(this.padding, 0.0f, getWidth() - this.padding, horizonY);

        // The oval spans rng either side of the centre and starts circleRadius from the top; only
        // its upper half, 180 to 360 degrees, is drawn.
        this.arcRect.top = circleRadius;
        this.arcRect.left = getWidth() / 2 - rng;
        this.arcRect.right = getWidth() / 2 + rng;
        this.arcRect.bottom = this.clipRect.top + 2 * rng;

        //轮廓线 虚线
        canvas.save();
        // Clipping to the strip between the end dots and above the horizon cuts the half-oval down
        // to the visible arc.
        canvas.clipRect(this.clipRect);
        canvas.drawArc(this.arcRect, 180, 180, false, this.dashPaint);
        canvas.restore();

        //太阳升起 - 填充区域
        if (stateController.isTracking() && this.stateController.isShown()) {
            float ras_f = ((Float)this.animator.getAnimatedValue()).floatValue();
            float halfStartX = getWidth() / 2.0f;
            float arcCenter = circleRadius + rng;
            float dotX = this.padding + (ras_f * this.sunProgressX);
            // Gives a point on the circle centred circleRadius + rng below the top. With rng 225
            // and dotX at an end dot 180 from the centre, the root is 135 and dotY = circleRadius
            // + 90, which is horizonY, so the sun starts and ends on the horizon.
            float dotY = arcCenter - (float)Math.sqrt(rng * rng - (dotX - halfStartX) * (dotX - halfStartX));

            // Clipping at dotX makes the filled region under the arc grow as the animation
            // advances.
            this.clipRect.set(this.padding, circleRadius, dotX, this.horizonY);
            //弧线填充
            canvas.save();
            canvas.clipRect(this.clipRect);
            canvas.drawArc(this.arcRect, 180, 180, false, this.fillPaint);
            canvas.restore();

            //太阳
            if ((dotX > this.padding) && (dotX < getWidth() - this.padding)) {
                canvas.save();

                this.sunPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(dotX, dotY, this.innerCircleRadius, this.sunPaint);
                // After translating to the sun's centre, each ray is a radial line from just
                // outside the inner circle out to circleRadius. The save and restore around each
                // ray stops the rotations from adding up.
                canvas.translate(dotX, dotY);
                for (int i = 0; i < 10; i++) {
                    canvas.save();
                    canvas.rotate(i * 45);
                    canvas.drawLine(0, this.innerCircleRadius + this.circleDistance, 0,
                            this.circleRadius, this.sunPaint);
                    canvas.restore();
                }
                canvas.restore();
            }
        }

        //日出日落 -夜晚提示
        this.clipRect.set(this.padding, 0.0f, getWidth() - this.padding, this.horizonY);
        float textX = this.clipRect.centerX();
        // The tip baseline sits at three quarters of the strip's height, centred horizontally.
        float textY = 3 * this.clipRect.height() / 4;
        if (this.moonDescVisible) {
            //TIP
            canvas.save();
            canvas.clipRect(this.clipRect);
            canvas.drawText(this.sleepText, textX, textY, this.textPaint);
            canvas.restore();
        }
    }

    public void setData(SunTimes sunTimes) {
        if (sunTimes == null) {
            sunTimes = SunTimes.getDefault();
        }

        // Uses the laid-out height, so setData must follow layout; before layout the height is 0
        // and the horizon lands above the top.
        this.horizonY = getHeight() - this.innerCircleRadius;

        // 获取农历月份
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        // Moon phase comes from today's lunar day and the length of the current lunar month.
        LunarCalendar lc = new LunarCalendar(calendar.getTimeInMillis(), false);
        int level = moonPhaseIndex(lc.getLunarDay(), lc.getMaxDayInMonth());
        String[] descriptions = getContext().getResources().getStringArray(R.array.weather_view_sun_moon_descriptions);
        // moonPhaseIndex only returns 0 to 8, so this branch always runs; the description array
        // must therefore hold at least nine entries.
        if ((level >= 0) && (level <= 8)) {
            // These widgets come from setMoonView and are used without null checks, so that call
            // must come first.
            this.moonDescText.setText(descriptions[level]);
            this.moonPicView.setImageResource(moonIcons[level]);
        }

        this.sunRiseTime = sunTimes.getSunRiseTime();
        this.sunSetTime = sunTimes.getSunSetTime();

        // Formats 24-hour times in the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        this.sunRiseText.setText(format.format(Long.valueOf(this.sunRiseTime)));
        this.sunSetText.setText(format.format(Long.valueOf(this.sunSetTime)));

        // Must run after the times are stored; it also sets the night-tip flag and the animation
        // length used by the next restartAnimation.
        this.sunProgressX = computeSunX();
        // Turning tracking on is what lets onDraw paint the fill and the sun.
        stateController.setTracking(true);
    }

    /**
     * 获取月亮状态
     * @param lunarDay 阴历日期
     * @param monthDaysCount 当前月份的天数
     */
    private int moonPhaseIndex(int lunarDay, int monthDaysCount) {
        // The last day of the lunar month, and any day outside 0 to 31, give 8. Otherwise the
        // grouping is: 1 or less gives 0, 2-7 gives 1, 8 gives 2, 9-14 gives 3, 15-16 gives 4,
        // 17-22 gives 5, 23 gives 6 and 24-29 gives 7. Day 30 in a 31-day month falls through to
        // 0.
        if ((lunarDay < 0) || (lunarDay > 31) || (lunarDay == monthDaysCount))
            return 8;
        if (lunarDay <= 1)
            return 0;
        if (lunarDay <= 7)
            return 1;
        if (lunarDay <= 8)
            return 2;
        if (lunarDay <= 14)
            return 3;
        if (lunarDay <= 16)
            return 4;
        if (lunarDay <= 22)
            return 5;
        if (lunarDay <= 23)
            return 6;
        if (lunarDay <= 29)
            return 7;
        return 0;
    }

    public void setDefaultState() {
        // Stops the animation and redraws; the tracking and showing state is left to the
        // controller.
        this.animator.cancel();
        invalidate();
    }

    /**
     * Must be called before setData, which writes into these views without null checks;
     * ViewSunFrame does this right after inflation.
     */
    public void setMoonView(ImageView moonPicView, TextView moonDescText, TextView sunRiseText, TextView sunSetText) {
        this.moonPicView = moonPicView;
        this.moonDescText = moonDescText;
        this.sunRiseText = sunRiseText;
        this.sunSetText = sunSetText;
    }

    @Override
    public void refresh() {
        stateController.refresh();
    }

    @Override
    public void setNoInitedState() {
        stateController.setNoInitedState();
    }

    @Override
    public void setNoShowingState() {
        stateController.setNoShowingState();
    }
}
