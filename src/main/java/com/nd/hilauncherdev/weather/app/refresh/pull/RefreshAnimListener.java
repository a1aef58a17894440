/*
 * Drives the refresh after a pull past the threshold. It shows the refreshing tip as the settle
 * animation starts, then at its end starts loading and a LocateThread of type 1, which refreshes
 * the city setTitle stored.
 */
package com.nd.hilauncherdev.weather.app.refresh.pull;

import com.dalneno.android.launcher91.weather.R;

class RefreshAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final PullRefreshController controller;

    RefreshAnimListener(PullRefreshController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        controller.refreshView.showTip(
                controller.context.getResources().getString(R.string.weather_refresh_top_reflashing));
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        controller.refreshView.startLoading();
        new LocateThread(controller, 1).start();
    }
}
