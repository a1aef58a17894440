/*
 * Drives the locate flow that onDelete starts. At animation start it makes the refresh view fully
 * opaque and shows the locating tip. At the end it starts the loading state and a LocateThread of
 * type 2, which calls WeatherManager.refresh.
 */
package com.nd.hilauncherdev.weather.app.refresh.pull;

import com.dalneno.android.launcher91.weather.R;
import com.nineoldandroids.view.ViewHelper;

class LocateAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final PullRefreshController controller;

    LocateAnimListener(PullRefreshController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        ViewHelper.setAlpha(controller.refreshView, 1F);
        controller.refreshView.showTip(controller.context.getString(R.string.weather_drop_locating_tip));
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        controller.refreshView.startLoading();
        new LocateThread(controller, 2).start();
    }
}
