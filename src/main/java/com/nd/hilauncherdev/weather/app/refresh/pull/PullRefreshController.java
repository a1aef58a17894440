/*
 * Turns a pull gesture into the container's Y translation and the refresh view's alpha, then
 * settles with an animation that either snaps back or starts a refresh. Through ScrollCallback,
 * setTitle records the city and marks refreshing, setScrollProgress follows the drag, and
 * setOffset picks the end state. onDelete starts a locate when neither flag is set. Every view
 * write is posted to PullRefreshHandler, and the listener and handler classes clear the refreshing
 * and locating flags.
 */
package com.nd.hilauncherdev.weather.app.refresh.pull;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.weather.app.view.DeleteListener;
import com.nd.hilauncherdev.weather.app.view.ScrollCallback;
import com.nd.hilauncherdev.weather.app.view.ViewTopRefresh;
import com.nd.hilauncherdev.weather.provider.cache.LoadCallback;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class PullRefreshController implements DeleteListener, ScrollCallback{
    String city;
    Context context;
    ViewTopRefresh refreshView;
    RelativeLayout container;
    private ValueAnimator animator;

    Handler handler = new PullRefreshHandler(this);
    LoadCallback dataListener = new WeatherDataListener(this);
    private float pullMaxHeight;
    /**
     * Translation a pull must reach to trigger a refresh; it is also the resting height while
     * refreshing or locating.
     */
    private float pullMinTranslate;
    private float pullScale;//滑动的放大系数
    private Interpolator decelerateInterpolator;
    private Interpolator accelerateInterpolator;
    //刷新中
    boolean refreshing;
    //定位中
    boolean locating;

    public PullRefreshController(Context context, RelativeLayout container){
        this.context = context;
        this.container = container;
        this.refreshView = (ViewTopRefresh) container.findViewById(R.id.pull_refresh_view);

        pullMaxHeight = context.getResources().getDimension(R.dimen.weather_pull_refresh_view_height);
        pullMinTranslate = context.getResources().getDimension(R.dimen.weather_refresh_view_translate_min);
        // Maps a raw offset in pixels to a fraction of the screen's long side; for example, 960 px
        // on a 1920 px long side gives 0.5.
        pullScale = 1F / ScreenUtil.getLongSide(context);
        //初始化插值器
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();

        refreshing = false;
        locating = false;
    }

    @Override
    public void setScrollProgress(float progress) {
        progress = decelerateInterpolator.getInterpolation(progress * pullScale);//这样返回的范围是：0.0 ～ 1.0

        refreshView.showTip(context.getResources().getString(R.string.weather_refresh_top_title));
        // Example with a 1920 px long side, 200 px max height and 100 px threshold: progress 960
        // gives 0.5, which decelerates to 0.75. That makes translate 150 px and refreshProgress
        // 1.5 clamped to 1, so alpha is 1.
        float translate = Math.min(1, Math.max(0, progress)) * pullMaxHeight;
        sendPullHeight(translate);
        //通过Y轴的平移（Y轴的位置确定了是否已经超过阀值了），来确定进度条的进度是除于最大值
        float refreshProgress = Math.min(1, Math.max(0, translate / pullMinTranslate));
        // The accelerate curve squares the fraction, so half the threshold gives an alpha of only
        // 0.25.
        sendRefreshProgress(accelerateInterpolator.getInterpolation(refreshProgress));
    }

    @Override
    public void setTitle(String title) {
        city = title;
        refreshing = true;
    }

    @Override
    public void setOffset(float offsetY) {
        float o = decelerateInterpolator.getInterpolation(offsetY * pullScale);//这样返回的范围是：0.0 ～ 1.0
        float translate = Math.min(1, Math.max(0, o)) * pullMaxHeight;
        // Below the threshold the container slides back to 0 and ResetRefreshingListener clears
        // refreshing; otherwise it settles at the threshold and RefreshAnimListener starts the
        // city refresh.
        if (translate < pullMinTranslate){
            animateTo(0, 200, new ResetRefreshingListener(this), 0);
        }else{
            animateTo(pullMinTranslate, 200, new RefreshAnimListener(this), 0);
        }
    }

    /**
     * 动画演示拖动效果
     * @param translate Y轴的绝对值
     * @param duration 持续时间
     * @param listener 监听器
     * @param delay 延时
     */
    final void animateTo(float translate, long duration, com.nineoldandroids.animation.Animator.AnimatorListener listener, long delay){
        cancelAnimator(animator);
        // Starts from the container's current translation, so the motion continues from wherever
        // the drag left it.
        animator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(container), translate);
        animator.setDuration(duration);
        animator.addUpdateListener(new PullUpdateListener(this));
        animator.addListener(listener);
        animator.setStartDelay(delay);
        animator.start();
    }

    private void cancelAnimator(ValueAnimator animator) {
        if (animator != null && animator.isRunning()){
            animator.cancel();
        }
    }

    /**
     * 被天气更新中,如手动刷新触发的天气更新
     */
    @Override
    public boolean isShowing() {
        return refreshing | locating;
    }

    /**
     * 根据滑动高度展示刷新下拉框的高度
     */
    final void sendPullHeight(float translate) {
        // Posting rather than setting directly keeps view writes on the handler's looper thread,
        // even when the call comes from an animator or another thread.
        Message msg = Message.obtain();
        msg.what = PullRefreshHandler.MSG_PULL_HEIGHT;
        msg.obj = translate;
        handler.sendMessage(msg);
    }

    private void sendRefreshProgress(float progress) {
        Message msg = Message.obtain();
        msg.what = PullRefreshHandler.MSG_REFRESH_PROGRESS;
        msg.obj = progress;
        handler.sendMessage(msg);
    }

    @Override
    public void onDelete() {
        // Setting locating before the animation makes a second delete during it fail the isShowing
        // check and do nothing.
        if (!isShowing()){
            locating = true;
            animateTo(pullMinTranslate, 200, new LocateAnimListener(this), 0);
        }
    }
}
