/*
 * A 2x1 memory-cleaner widget reads total and current memory from MemoryCleaner, keeps the change
 * from the previous reading, and redraws its rings and progress with themed drawables handed to a
 * runnable posted on its handler. Clicking the clean area broadcasts a dismissal of any result
 * float view, disables further cleaning and starts a five-turn rotation after 250 ms. The
 * animation listener, the handler and CleanerFloatViewController carry on from there. Attaching
 * registers three broadcast receivers and a theme listener and queues a message two minutes ahead;
 * detaching undoes each registration. Theme changes reload the skin off the UI thread.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshListener;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshNotifier;

/**
 * 2x1清理插件主体View
 *
 */
public class CleanerWidget2x1 extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, ThemeRefreshListener {
    /**
     * One of the two actions cleanerReceiver is registered for in onAttachedToWindow.
     */
    public static final String ACTION_REFRESH = "com.nd.pandahome.cleaners.refresh";

    LinearLayout headerLayout;
    private FrameLayout moreLayout;

    FrameLayout cleanContainer;
    ImageView topRingImage;
    ImageView bottomRingImage;

    ImageView arrowImage;
    TextView statusText;
    CleanerWidget2x1ProgressView progressView;
    ImageView moreButton;
    StateListDrawable stateDrawable;

    /**
     * 刷新动画
     */
    Animation rotateAnimation;

    private final String TAG = CleanerWidget2x1.class.toString();

    private Context appContext;

    private MemoryCleaner memoryManager;
    private final String colorGreen = "#07a200";
    private final String colorOrange = "#fe6601";
    private final String colorRed = "#e60000";

    /**
     * Guards the theme listener so it is added once per attach and removed once per detach.
     */
    private boolean registered = false;

    /**
     * Controls the result float view; while getResultShowing is true, clicks on the clean area are
     * ignored.
     */
    CleanerFloatViewController scheduler;

    /**
     * Readings in the units MemoryCleaner returns; previousMemory keeps the last reading so
     * memoryDelta is the change between two refreshMemory calls.
     */
    private int totalMemory;
    private int currentMemory;
    private int previousMemory;

    private int memoryDelta;

    /**
     * When true, updateMemoryView skips showing the float view; a click on the clean area resets
     * it to false.
     */
    boolean isCleaning = false;

    private BroadcastReceiver cleanerReceiver = new WidgetRefreshReceiver(this);
    private BroadcastReceiver dismissReceiver = new CleanerDataReceiver(this);


    int percent = 0;
    int previousPercent = 0;
    private final int initialValue = 0;
    /**
     * 1000 * 60 * 2 = 120000 ms, the delay of the message queued on each attach.
     */
    private final int REFRESH_INTERVAL_MS = 1000 * 60 * 2;

    Handler handler = new WidgetHandler(this);

    public CleanerWidget2x1(Context context) {
        super(context);
        init(context);
    }

    public CleanerWidget2x1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        appContext = context;

        memoryManager = MemoryCleaner.getInstance(appContext);

        // Spins from 0 to 1800 degrees (five turns) around the view's centre, slowing down over
        // 3000 ms.
        rotateAnimation = new PercentRotateAnimation(this, initialValue, 360f * 5, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setDuration(3000);
        rotateAnimation.setAnimationListener(new WidgetAnimationListener(this));

        // The controller shares this widget's handler.
        scheduler = new CleanerFloatViewController(appContext, handler);
    }

    final void refreshMemory() {
        totalMemory = memoryManager.getTotalMemory();
        // Index 0 of the status array is taken as the current memory reading.
        currentMemory = memoryManager.getMemoryStatus(getContext())[0];
        // For example 1500 of 2000 gives 75; previousPercent stores the previous reading's
        // percentage negated, so 1600 gives -80.
        percent = (int) (currentMemory * 100.0f / totalMemory);
        previousPercent = -(int) (previousMemory * 100.0f / totalMemory);
        // On the first call previousMemory is 0, so the delta equals the whole reading; going from
        // 1600 to 1500 gives -100, which updateMemoryView shows as 100 through Math.abs.
        memoryDelta = currentMemory - previousMemory;
        // Must come last so the delta and previous percent above still use the old reading.
        previousMemory = currentMemory;
    }


    void updateMemoryView(boolean showFloatView) {
        if (showFloatView) {  // 执行完清理,显示浮层
            String cleanedMemory = String.format(
                    appContext.getString(R.string.cleanerwidget_success),
                    "<font color=\"#9683cf\">" + Math.abs(memoryDelta) + "M</font>");
            // The float view is shown only when asked and no cleaning is flagged; on failure the
            // showing flag is cleared so later clean clicks are not ignored.
            if (!isCleaning) {
                try {
                    scheduler.showFloatView();
                    scheduler.showFloatViewAt(Math.abs(memoryDelta), totalMemory);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (scheduler != null && scheduler.getResultShowing()) {
                        scheduler.setResultShowing(false);
                    }
                }
            }
        }
        refreshCircles();
        requestLayout();
        invalidate();
    }

    /**
     * 设置整个插件的视图
     */
    final void refreshCircles() {
        // 获取换肤后的icon
        Drawable green = ThemeManager2.getInstance().getDrawable("widget_cleaner_green_circle");
        Drawable orange = ThemeManager2.getInstance().getDrawable("widget_cleaner_yellow_circle");
        Drawable red = ThemeManager2.getInstance().getDrawable("widget_cleaner_red_circle");
        Drawable blue = ThemeManager2.getInstance().getDrawable("widget_cleaner_blue_circle");
        Drawable progress = ThemeManager2.getInstance().getDrawable("widget_cleaner_process");
        // The old ring and progress backgrounds are recycled before the new drawables are handed
        // to the posted runnable, which runs later through the handler's queue.
        BitmapUtils.recycle(topRingImage.getBackground());
        BitmapUtils.recycle(bottomRingImage.getBackground());
        BitmapUtils.recycle(progressView.getBackground());
        handler.post(new UpdateStateRunnable(this, green, orange, red, blue, progress));
    }

    final int getPercent() {
        // Same percentage formula as refreshMemory, applied to the stored reading without taking a
        // new one.
        return (int) (currentMemory * 100.f / totalMemory);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        // Long presses on the header, clean area and more area are all forwarded to the widget's
        // own long click.
        headerLayout.setOnLongClickListener(this);

        cleanContainer = (FrameLayout) findViewById(R.id.cleaner_clean_container);
        cleanContainer.setOnClickListener(this);
        cleanContainer.setOnLongClickListener(this);
        topRingImage = (ImageView) findViewById(R.id.cleaner_logo_top);
        bottomRingImage = (ImageView) findViewById(R.id.cleaner_logo_bottom);
        statusText = (TextView) findViewById(R.id.cleaner_status);

        moreLayout = (FrameLayout) findViewById(R.id.more_layout);
        moreLayout.setOnClickListener(this);
        moreLayout.setOnLongClickListener(this);
        arrowImage = (ImageView) findViewById(R.id.cleaner_arrow);
        progressView = (CleanerWidget2x1ProgressView) findViewById(R.id.cleaner_progress);
        moreButton = (ImageView) findViewById(R.id.cleaner_more);
        moreButton.setOnClickListener(this);

        // Memory is read before the skin loads so the first drawing has values; onRefresh then
        // loads the theme asynchronously.
        refreshMemory();

        onRefresh();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * 刷新内存数据并更新视图
     */
    final void refreshData() {
        refreshMemory();
        updateMemoryView(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This is the same action onClick broadcasts, so the widget's own dismissReceiver also
        // receives it.
        IntentFilter iF = new IntentFilter();
        iF.addAction("cleanerwidget1x1floatview_dismission_action");
        getContext().registerReceiver(dismissReceiver, iF);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.nd.pandahome.cleaner");
        iFilter.addAction(ACTION_REFRESH);
        getContext().registerReceiver(cleanerReceiver, iFilter);
        iF = new IntentFilter();
        iF.addAction("nd.panda.action.internal.refresh.app.name");
        getContext().registerReceiver(appNameReceiver, iF);
        if (registered == false) {
            // 注册此 widget 到主题刷新广播器
            ThemeRefreshNotifier.getInstance().addListener(CleanerWidget2x1.this);
            registered = true;
        }

        // Each attach queues another message 0 on the handler, due after REFRESH_INTERVAL_MS.
        handler.sendEmptyMessageDelayed(0, REFRESH_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (registered == true) {
            // 注销此widget从主题刷新广播器
            ThemeRefreshNotifier.getInstance().removeListener(CleanerWidget2x1.this);
            registered = false;
        }
        // Every receiver registered in onAttachedToWindow is unregistered here; unregistering a
        // receiver that is not registered throws, so attach and detach must stay paired.
        getContext().unregisterReceiver(cleanerReceiver);
        getContext().unregisterReceiver(appNameReceiver);
        getContext().unregisterReceiver(dismissReceiver);
        try {
            // Any float view still open is dismissed; errors are only logged so detaching
            // completes.
            if (null != scheduler) {
                scheduler.dismissFloatView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns the widget's own long-click result, so a long press on a child area acts as one
        // on the whole widget.
        return performLongClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cleaner_clean_container:
                // 如果此时浮层正在展示,则不进行响应点击
                if (scheduler != null && scheduler.getResultShowing()) {
                    return;
                }
                isCleaning = false;
                //关闭清理结束的浮层
                Intent intent = new Intent("cleanerwidget1x1floatview_dismission_action");
                intent.putExtra("sendBroadcateTime", System.currentTimeMillis());
                getContext().sendBroadcast(intent);
                if (scheduler != null) {
                    scheduler.setLastTime(System.currentTimeMillis() + 1l);
                }
                //点击插件区域进行清理
                if (DeviceUtils.isScreenLocked(getContext())) {

                } else {

                }
                HiAnalytics.submitEvent(appContext, 61700501, "2");
                // Cleaning is disabled on both the manager and the clean area, so further taps do
                // nothing until they are enabled again.
                memoryManager.setCleanEnabled(false);
                cleanContainer.setEnabled(false);

                // The animation starts 250 ms later through a new Handler on the calling thread.
                new Handler().postDelayed(new StartAnimationRunnable(this), 250);
                break;
            case R.id.more_layout:
            case R.id.cleaner_more:
                openCleaner();
                break;
        }
    }

    /**
     * 打开cleaner应用
     */
    private void openCleaner() {
        HiAnalytics.submitEvent(appContext, 61700502, "2");
        Intent intent = new Intent();
        intent.setClassName(getContext(), "com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity");
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivitySafely(getContext(), intent);
    }

    /**
     * 加载对应皮肤
     */
    @Override
    public void onRefresh() {
        // Called from onFinishInflate as well as through ThemeRefreshListener;
        // ThreadUtil2.runAsync keeps the skin loading off the calling thread.
        ThreadUtil2.runAsync(new LoadThemeRunnable(this));
    }

    /**
     * Created with the other field initializers when the widget is constructed, so it exists
     * before onAttachedToWindow registers it even though it is declared last.
     */
    private BroadcastReceiver appNameReceiver = new LayoutRefreshReceiver(this);
}
