/*
 * Registers the controller's WeatherDataListener as the pending handler, then refreshes the
 * controller's city for type 1 or calls refresh for type 2; other types only register.
 */
package com.nd.hilauncherdev.weather.app.refresh.pull;

import android.os.Looper;

import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

class LocateThread extends Thread {
    final PullRefreshController controller;
    private int type;

    public LocateThread(PullRefreshController controller, int type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public void run() {
        // Gives this thread a looper, so a Handler created during the refresh calls finds one.
        Looper.prepare();
        WeatherManager manager = WeatherManager.getInstance(controller.context);
        manager.setPendingCityHandler(controller.dataListener);
        if (type == 1){
            manager.refreshCity(controller.city);
        }else if (type == 2){
            manager.refresh();
        }
    }
}
