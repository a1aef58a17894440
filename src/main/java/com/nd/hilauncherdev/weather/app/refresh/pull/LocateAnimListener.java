package com.nd.hilauncherdev.weather.app.refresh.pull;

import com.dalneno.android.launcher91.weather.R;
import com.nineoldandroids.b.a_2;

/**
 * Used by onDelete. a shows the locating tip; c starts loading and runs a type 2 LocateThread,
 * which does a full refresh.
 */
class LocateAnimListener extends com.nineoldandroids.a.d {
    final PullRefreshController controller;

    LocateAnimListener(PullRefreshController controller) {
        this.controller = controller;
    }

    @Override
    public void a(com.nineoldandroids.a.a animation) {
        a_2.a(controller.refreshView, 1F);
        controller.refreshView.showTip(controller.context.getString(R.string.weather_drop_locating_tip));
        super.a(animation);
    }

    @Override
    public void c(com.nineoldandroids.a.a animation) {
        controller.refreshView.startLoading();
        new LocateThread(controller, 2).start();
    }
}
