/*
 * Manages the floating window that holds the 1x1 cleaner result view. showFloatView inflates the
 * result view and builds the FloatWindowManager, and showFloatViewAt then displays it, so the two
 * must run in that order; dismissFloatView tears both down. Timed closing uses one DismissRunnable
 * posted on the supplied Handler, which FloatViewListener schedules or cancels as the result view
 * reports states.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.nd.android.launcherbussinesssdk.adbuilder.AdRequestBuilder;
import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.hilauncherdev.framework.KeyDownHandler;
import com.nd.hilauncherdev.framework.view.FloatWindowManager;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class CleanerFloatViewController implements KeyDownHandler {

    public static final int DISMISS_DELAY_MS = 7000;
    public static final String DISMISS_ACTION = "cleanerwidget1x1floatview_dismission_action";

    private Context context;
    private Handler handler;
    private CleanerWidget1x1ResultView resultView;
    private FloatWindowManager floatView;
    /**
     * Set by FloatViewListener and read by CleanerDataReceiver to decide whether to dismiss.
     */
    boolean resultShowing = false;
    /**
     * CleanerDataReceiver ignores broadcasts sent before this time.
     */
    private long lastTime = 0L;
    private int screenWidth = 0;

    private AdLoadCallback adListener;
    private Runnable dismissRunnable;
    /**
     * Read only in showFloatView and reset by every dismiss, so set it before each show it should
     * affect.
     */
    private boolean showResultPersonal = false;

    /**
     * Placement values, computed only when ads are hidden and 0 otherwise.
     */
    int xPosition;
    int yPosition;
    int edgeMargin;
    int yOffset;

    static void requestDismiss(CleanerFloatViewController controller, int delayMs) {
        controller.scheduleDismiss(delayMs);
    }

    public CleanerFloatViewController(Context context, Handler handler) {
        this.dismissRunnable = new DismissRunnable(this);
        this.adListener = new AdCallbackForwarder(this);
        this.context = context;
        this.handler = handler;
        if (LauncherUtils.isAdsHidden(context)) {
            // For example, a 1080 px short side at density 3 gives x = 1080 - 120 = 960 and y =
            // 375; yOffset is one fifteenth of the second screen-size value.
            this.screenWidth = ScreenUtil.getShortSide(this.context);
            this.xPosition = this.screenWidth - ScreenUtil.dpToPx(this.context, 40.0F);
            this.yPosition = ScreenUtil.dpToPx(this.context, 125.0F);
            this.edgeMargin = ScreenUtil.dpToPx(this.context, 20.0F);
            this.yOffset = ScreenUtil.getScreenSize()[1] / 15;
        }
    }

    public void showFloatView() {
        resultView = (CleanerWidget1x1ResultView) LayoutInflater.from(context).inflate(R.layout.cleaner_widget_1x1_result_view, null);
        resultView.setShowResultPersonal(showResultPersonal);
        floatView = new FloatWindowManager(context);
        floatView.setDraggable(false);
        resultView.setCleanResultListener(new FloatViewListener(this));
        floatView.setMaskClickable(false);
        floatView.setTransparentMask(false);
    }

    public void showFloatViewAt(float x, float y) {
        // Uses resultView and floatView created by showFloatView; without that call it throws
        // NullPointerException.
        resultView.show(x, y);
        // With ads hidden the window animates in; otherwise it is centered and the countdown
        // starts.
        if (LauncherUtils.isAdsHidden(resultView.getContext())) {
            floatView.showWithAnimation(resultView, xPosition, yPosition, edgeMargin, yOffset, R.style.floatText);
        } else {
            floatView.showCentered(resultView, xPosition, yPosition, edgeMargin, yOffset, R.style.floatText);
            resultView.startCountdown();
        }
    }

    public void dismissFloatView() {
        try {
            if (floatView != null) {
                resultShowing = false;
                floatView.dismiss();
                resultView = null;
            }
            // Reset on both paths so a personal result never carries over to the next show.
            showResultPersonal = false;
        } catch (Exception e) {
            e.printStackTrace();
            showResultPersonal = false;
        }
    }

    private void scheduleDismiss(int delayMs) {
        if (handler != null) {
            // One shared runnable is posted, so cancelDismiss removes every pending dismissal; a
            // null handler schedules nothing.
            handler.postDelayed(dismissRunnable, delayMs);
        }
    }

    final void cancelDismiss() {
        if (handler != null) {
            handler.removeCallbacks(dismissRunnable);
        }
    }

    public boolean getResultShowing() {
        return resultShowing;
    }

    public void setResultShowing(boolean resultShowing) {
        this.resultShowing = resultShowing;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setShowResultPersonal(boolean personal) {
        showResultPersonal = personal;
    }

    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        return false;
    }

    public void registerAdListener() {
        AdRequestBuilder.create(context).configurePids(5).registerListener(adListener);
    }
}
