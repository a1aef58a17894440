/*
 * Draws an analog clock from themed dial, hour-hand and minute-hand drawables, and opens an
 * alarm-clock activity when tapped. While attached, it registers TimeChangeReceiver for time tick,
 * time change and time-zone broadcasts, and listens for theme refreshes through
 * ThemeRefreshNotifier. onRefresh reloads the three drawables from ThemeManager2. updateTime turns
 * the current time into fractional hour and minute values, and dispatchDraw rotates each hand
 * about the view centre by them, shrinking everything when the view is smaller than the dial.
 * boundsDirty marks when drawable bounds must be recomputed at the next draw.
 */
package com.nd.hilauncherdev.widget.analogclock;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshListener;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshNotifier;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

@RemoteViews.RemoteView
public class AnalogClock extends View implements View.OnClickListener, ThemeRefreshListener {
    /**
     * updateTime dereferences this, and it is first created on attach.
     */
    Time                        time;

    private Drawable            dial;

    /**
     * Preferred size derived in setDial from screen density and used only by onMeasure; drawing
     * uses the dial's intrinsic size instead.
     */
    private int                 dialWidth;

    private int                 dialHeight;

    /**
     * Keeps attach and detach paired so the receiver and theme listener are added once and removed
     * only if added.
     */
    private boolean             registered;

    /**
     * Fractional values from updateTime; e.g. 3:30:30 gives minutes 30.5 and hours about 3.508.
     * Since Time.hour runs 0 to 23, hours can exceed 12.
     */
    private float               hours;

    private float               minutes;

    private Drawable            hourHand;

    private Drawable            minuteHand;

    /**
     * Set whenever size, time or theme changes; dispatchDraw recomputes drawable bounds only while
     * it is set, then clears it.
     */
    private boolean             boundsDirty;

    private final Handler       handler    = new Handler();

    private final BroadcastReceiver timeReceiver = new TimeChangeReceiver(this);

    public AnalogClock(Context context) {
        this(context, null);
    }

    public AnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Loads the themed drawables during construction so the dial and its preferred size exist
        // before the first measure or draw.
        onRefresh();
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        if ( !registered ) {
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            // Passing the handler makes broadcasts run on the looper of the thread that
            // constructed this view.
            getContext().registerReceiver(timeReceiver, filter, null, handler);
            ThemeRefreshNotifier.getInstance().addListener(this);
        }
        
        // A fresh Time and updateTime on every attach bring the hands up to date after time spent
        // detached.
        time = new Time();
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        if ( registered ) {
            getContext().unregisterReceiver(timeReceiver);
            ThemeRefreshNotifier.getInstance().removeListener(this);
            registered = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        float hScale = 1.0f;
        float vScale = 1.0f;

        // Scale only ever shrinks, and the smaller ratio keeps the dial's aspect. E.g. at density
        // 3.0 the dial is 438 by 438; an at-most width of 300 gives a scale of about 0.685 and a
        // request of about 300 by 300.
        if ( widthMode != MeasureSpec.UNSPECIFIED && widthSize < dialWidth ) {
            hScale = (float) widthSize / dialWidth;
        }

        if ( heightMode != MeasureSpec.UNSPECIFIED && heightSize < dialHeight ) {
            vScale = (float) heightSize / dialHeight;
        }

        float scale = Math.min(hScale, vScale);
        setMeasuredDimension(resolveSize((int) (dialWidth * scale), widthMeasureSpec),
                resolveSize((int) (dialHeight * scale), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        boundsDirty = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
        float scale = 1.0f;
        // Read once so the dial and both hands all get new bounds in the same pass.
        boolean changed = boundsDirty;
        if ( changed ) {
            boundsDirty = false;
        }
        final int availableWidth = getRight() - getLeft();
        final int availableHeight = getBottom() - getTop();

        final int x = availableWidth / 2;
        final int y = availableHeight / 2;

        final Drawable dial = this.dial;
        int w = dial.getIntrinsicWidth();
        int h = dial.getIntrinsicHeight();
        boolean scaled = false;

        // When the view is smaller than the dial's intrinsic size, everything is scaled uniformly
        // about the centre; the matching restore runs at the end only in that case.
        if ( availableWidth < w || availableHeight < h ) {
            scaled = true;
            float scaleX = (float) availableWidth / w;
            float scaleY = (float) availableHeight / h;
            scale = Math.min(scaleX, scaleY);
            canvas.save();
            canvas.scale(scale, scale, x, y);
        }

        if ( changed ) {
            // Centres the drawable on the view centre; with odd sizes w/2 and h/2 round down.
            dial.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        }
        dial.draw(canvas);

        canvas.save();
        // E.g. 3.5 hours rotates 105 degrees; hours past 12 go beyond a full turn, which lands on
        // the same angle.
        canvas.rotate(hours / 12.0f * 360.0f, x, y);
        final Drawable hourHand = this.hourHand;
        if ( changed ) {
            w = hourHand.getIntrinsicWidth();
            h = hourHand.getIntrinsicHeight();
            hourHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        }
        hourHand.draw(canvas);
        canvas.restore();

        canvas.save();
        // E.g. 30.5 minutes rotates 183 degrees.
        canvas.rotate(minutes / 60.0f * 360.0f, x, y);

        final Drawable minuteHand = this.minuteHand;
        if ( changed ) {
            w = minuteHand.getIntrinsicWidth();
            h = minuteHand.getIntrinsicHeight();
            minuteHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        }
        minuteHand.draw(canvas);
        canvas.restore();

        if ( scaled ) {
            canvas.restore();
        }

    }

    final void updateTime() {

        time.setToNow();

        int hour = time.hour;

        // Seconds move the minute hand in fractions, and minutes do the same for the hour hand.
        minutes = time.minute + time.second / 60.0f;
        hours = hour + minutes / 60.0f;

        boundsDirty = true;
    }

    public void setDial(Drawable dial) {

        this.dial = dial;
        // Scales a 219-pixel base by density relative to 1.5; e.g. density 2.0 gives a 292 by 292
        // dial.
        float deltaDensity = ScreenUtil.getDensity() / 1.5f;
        int defaultWidth = 219;
        int defaultHeight = 219;
        dialWidth = (int) (defaultWidth * deltaDensity);
        dialHeight = (int) (defaultHeight * deltaDensity);
    }

    public void setHourHand(Drawable hourHand) {

        this.hourHand = hourHand;
    }

    public void setMinuteHand(Drawable minuteHand) {

        this.minuteHand = minuteHand;
    }

    @Override
    public void onRefresh() {

        setDial(ThemeManager2.getInstance().getThemeDrawable("clock_dial"));
        setHourHand(ThemeManager2.getInstance().getThemeDrawable("clock_hour"));
        setMinuteHand(ThemeManager2.getInstance().getThemeDrawable("clock_minute"));
        // Called from the constructor as well as on theme changes; invalidating makes the new
        // drawables get bounds and be drawn on the next pass.
        boundsDirty = true;
        invalidate();
    }

    @Override
    public void onClick(View v) {

        // 返回 {包名, 类名}
        final String[] component = ThemeComponentResolver.getInstance().getComponentNames("com.android.alarmclock|com.android.alarmclock.alarmclock");
        // Nothing is launched when the resolver returns no component; otherwise its first two
        // entries name the package and class.
        if (component != null) {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(component[0], component[1]));
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that may
            // not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            getContext().startActivity(intent);
        }
    }
}
