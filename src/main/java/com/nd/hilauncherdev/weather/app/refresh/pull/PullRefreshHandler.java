/*
 * Carries out every view change and follow-up step of the pull refresh on the controller's handler
 * thread. It applies translation and alpha, animates the container away after a result, runs the
 * refresh or city update once the view is hidden, and shows failure toasts. Hide messages chain
 * into invoke messages through HideRefreshListener and HideLocateListener.
 */
package com.nd.hilauncherdev.weather.app.refresh.pull;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.view.ToastHelper;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nineoldandroids.view.ViewHelper;

class PullRefreshHandler extends Handler {
    static final int MSG_PULL_HEIGHT = 1;
    static final int MSG_REFRESH_PROGRESS = 2;
    static final int MSG_HIDE_REFRESH = 3;
    static final int MSG_REFRESH_INVOKE = 4;
    static final int MSG_HIDE_DROP_LOCATE = 5;
    static final int MSG_DROP_LOCATE_INVOKE = 6;
    static final int MSG_DROP_LOCATE_FAILURE = 7;
    static final int MSG_LOAD_FAILURE = 8;

    final PullRefreshController controller;

    PullRefreshHandler(PullRefreshController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case MSG_PULL_HEIGHT:{
                // obj is the boxed Float that sendPullHeight set; any other type here throws
                // ClassCastException.
                ViewHelper.setTranslationY(controller.container, (Float)msg.obj);
                break;
            }
            case MSG_REFRESH_PROGRESS:{
                ViewHelper.setAlpha(controller.refreshView, (Float)msg.obj);
                break;
            }
            case MSG_HIDE_REFRESH:{
                // Slides back to 0 after a 1000 ms delay; HideRefreshListener then posts
                // MSG_REFRESH_INVOKE.
                controller.animateTo(0, 200, new HideRefreshListener(this), 1000);
                break;
            }
            case MSG_REFRESH_INVOKE:{
                WeatherManager.getInstance(controller.context).notifyUpdate();
                controller.refreshView.stopLoading();
                // Clearing refreshing here, after the hide, lets isShowing turn false so onDelete
                // can start a locate again.
                controller.refreshing = false;
                break;
            }
            case MSG_HIDE_DROP_LOCATE:{
                controller.animateTo(0, 200, new HideLocateListener(this), 800);
                break;
            }
            case MSG_DROP_LOCATE_INVOKE:{
                // Refreshes the stored location city by its key, then ends loading and clears
                // locating.
                WeatherManager.getInstance(controller.context).refreshCity(WeatherManager.getInstance(controller.context).getLocationCity().getKey());
                controller.refreshView.stopLoading();
                controller.locating = false;
                break;
            }
            case MSG_DROP_LOCATE_FAILURE:{
                // Failure toasts arrive 100 ms after their hide message, so the hide animation is
                // already scheduled when they show.
                ToastHelper.showToast(
                        controller.context,
                        controller.context.getResources().getString(R.string.weather_view_drop_city_tip_locating_failure),
                        Toast.LENGTH_SHORT);
                break;
            }
            case MSG_LOAD_FAILURE:{
                ToastHelper.showToast(
                        controller.context,
                        controller.context.getResources().getString(R.string.weather_drop_refresh_unsuccessful),
                        Toast.LENGTH_SHORT);
                break;
            }
        }
    }
}
