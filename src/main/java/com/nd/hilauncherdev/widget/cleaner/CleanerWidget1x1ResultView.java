/*
 * Result page of the 1x1 cleaner widget, made of a top view with memory figures, a countdown
 * button and the advanced view that shows the dept, ad or recommend panel. After inflation it
 * links both children back to itself and prepares the countdown from a preference. show() sends
 * the page start event, fills the top view and picks a state from the ads-hidden setting and
 * network availability. It then passes the state to the advanced view and the listener. Children
 * call onResultClosed to have the listener dismiss the page, and detaching sends the page end
 * event and cancels through the listener.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.launcherbussinesssdk.recommend.RecommendManager;
import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalyticsConstant;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;

import java.util.List;
import java.util.Random;

/**
 * 挂件一加一，点击后显示结果页界面
 */
public class CleanerWidget1x1ResultView extends RelativeLayout {

    /**
     * 状态-初始状态，及全关闭状态
     */
    public static final int STATE_IDLE = 1;
    /**
     * 状态-离线，无广告
     */
    public static final int STATE_OFFLINE = 2;
    /**
     * 状态-广告
     */
    public static final int STATE_AD = 3;
    /**
     * 状态-推荐应用
     */
    public static final int STATE_RECOMMEND = 4;


    /**
     * 上次定时刷新检查的时间
     */
    private static long lastCheckTime = 0;
    /**
     * Set by show() to STATE_IDLE, STATE_AD or STATE_OFFLINE.
     */
    private int state = STATE_IDLE;

    int remainingSeconds = 0;
    /**
     * Read from the ad show time preference. Zero or less means there is no countdown.
     */
    int countdownSeconds = 0;

    private CleanerWidget1x1TopView topView;
    private CleanerWidget1x1AdvancedView advancedView;

    private Context context;

    public Handler handler = new Handler();

    /**
     * Starts false. initCountdown sets it true when no countdown is configured.
     */
    boolean countdownFinished = false;
    TextView countdownView;

    private CleanerResultListener resultListener;


    public CleanerWidget1x1ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both children get their back-reference here, before any show() call, so their click
        // paths can reach onResultClosed.
        topView = (CleanerWidget1x1TopView) findViewById(R.id.cleaner_widget_1x1_result_top);

        topView.setCleanerWidget1x1ResultView(this);
        advancedView = (CleanerWidget1x1AdvancedView) findViewById(R.id.cleaner_widget_1x1_result_advance_view);
        advancedView.setCleanerWidget1x1ResultView(this);

        countdownView = (TextView) findViewById(R.id.cleaner_widget_1x1_result_count_down);

        this.initCountdown();
        this.initClickListener();
    }

    private void initCountdown() {
        countdownView.setBackgroundResource(R.drawable.combo_btn_default);
        countdownSeconds = LauncherPreferences.getInstance().getOneKeyAdShowTime();
        // A positive value is shown as, for example, "5s". Otherwise the countdown counts as
        // finished and the button gets the normal selector background at once.
        if(countdownSeconds > 0){
            countdownView.setText(countdownSeconds + "s");
        } else {
            countdownFinished = true;
            countdownView.setBackgroundResource(R.drawable.btn_default_selector);
        }
    }

    public boolean isCountdownFinished() {
        return countdownFinished;
    }

    private void initClickListener() {
        countdownView.setOnClickListener(new ResultViewClickListener(this));
    }

    public void startCountdown() {

        // The first tick is scheduled one second out. Nothing is scheduled when countdownSeconds
        // is zero or less.
        if(countdownSeconds > 0) {
            handler.postDelayed(countdownTask, 1000);
        }
    }

    Runnable countdownTask = new CountdownRunnable(this);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the start event in show(), but it is sent on every detach, even when show()
        // never ran.
        BussinessAnalytics.submitPageEndEvent(getContext(), BussinessAnalyticsConstant.WIDGET_ONEKEY_CLEANER_PAGE_ID);
        if(resultListener != null){
            resultListener.onCancelled();
        }
    }

    public void show(float rightTotalMemory, float usedMemoryInPercent){
        BussinessAnalytics.submitPageStartEvent(getContext(), BussinessAnalyticsConstant.WIDGET_ONEKEY_CLEANER_PAGE_ID);
        this.showTop(rightTotalMemory, usedMemoryInPercent);

        // The countdown button stays hidden unless STATE_AD is chosen.
        countdownView.setVisibility(View.GONE);
        // Hidden ads take priority. With ads allowed, an available network selects STATE_AD and no
        // network selects STATE_OFFLINE. show() picks only from these three states.
        if(LauncherUtils.isAdsHidden(getContext())){
            //隐藏广告
            state = STATE_IDLE;
        } else if (DeviceUtils.isNetworkAvailable(context)) {
            //默认有网显示广告
            state = STATE_AD;
            countdownView.setVisibility(View.VISIBLE);
        } else {
            state = STATE_OFFLINE;
        }

        // STATE_IDLE makes the advanced view hide itself.
        advancedView.setState(state);

        if(resultListener != null){
            resultListener.onStateChanged(state);
        }

    }

    /**
     * 在广告与推荐应用之间选择结果页状态
     */
    private int chooseState() {
        // The checks run in order, and the first to pass returns STATE_AD. The first two also
        // update stored values (the first-use flag and the refresh time), so those updates happen
        // only when the check is reached. STATE_RECOMMEND results only when all four checks fail.
        if (checkAndResetFlag()) {
            return STATE_AD;
        }
        if (isTimeToRefresh()) {
            return STATE_AD;
        }

        if (randomChance()) {
            return STATE_AD;
        }

        if (shouldSkipRecommend()) {
            return STATE_AD;
        }

        return STATE_RECOMMEND;
    }

    //随机方法
    private boolean randomChance() {
        Random random = new Random();
        // nextInt(3) returns 0, 1 or 2 with equal chance. Two of the three values return true, so
        // this passes about two times in three.
        int range = random.nextInt(3);
        return range == 0 || range == 1;
    }

    /**
     * 读取首次使用标记，读取后重置
     */
    private boolean checkAndResetFlag() {
        boolean isWidgetCleanFirstUse = LauncherPreferences.getInstance().isWidgetCleanFirstUse();
        // The flag is read and cleared together, so only the first call after it was set returns
        // true.
        if(isWidgetCleanFirstUse){
            LauncherPreferences.getInstance().setWidgetCleanFirstUse(false);
        }
        return isWidgetCleanFirstUse;
    }

    /**
     * 检查是否需要定时刷新 5分钟
     */
    private boolean isTimeToRefresh() {
        // 5 * 60 * 1000 = 300000 ms. lastCheckTime starts at 0 and is static, so the first call in
        // the process passes. Later calls pass only after more than five minutes since the last
        // passing call.
        boolean shouldRefresh = System.currentTimeMillis() - lastCheckTime > 5 * 60 * 1000;
        if (shouldRefresh) {
            lastCheckTime = System.currentTimeMillis();
        }
        return shouldRefresh;
    }

    /**
     * 无推荐条目或其应用已安装时跳过推荐
     */
    private boolean shouldSkipRecommend() {
        List<RecommendAppItem> ads = RecommendManager.getInstance().getAppsByPurpose(RECOMMEND_PURPOSE);
        if (ads == null || ads.isEmpty()) {
            return true;
        }
        // Only the first item is checked, which is the same item CleanerWidget1x1RecommendAppView
        // displays.
        return PackageUtils.isInstalled(getContext(), ads.get(0).packageId);
    }


    /**
     * 各子版块点击，或结果页关闭时的相关动作
     */
    public void onResultClosed() {
        // Does nothing until setCleanResultListener has been called.
        if (resultListener != null) {
            resultListener.onDismiss();
        }
    }

    /**
     * 设置监听
     */
    public void setCleanResultListener(CleanerResultListener listener){
        this.resultListener = listener;
    }

    private void showTop(float rightTotalMemory, float usedMemoryInPercent) {
        this.setVisibility(View.VISIBLE);
        topView.loadData(rightTotalMemory, usedMemoryInPercent);
    }

    public void setShowResultPersonal(boolean isShow) {
        topView.setShowResultPersonal(isShow);
    }

    /**
     * This matches the purpose used by CleanerWidget1x1RecommendAppView, so the skip check looks
     * at the items that view shows.
     */
    private static final int RECOMMEND_PURPOSE = 602;

}
