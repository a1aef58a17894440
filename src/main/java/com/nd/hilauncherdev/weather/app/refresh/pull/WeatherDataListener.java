/*
 * Turns WeatherManager load results into PullRefreshHandler messages. An error always hides the
 * refresh view, and received weather always hides the locate view. Each adds a failure toast 100
 * ms later when its payload is missing.
 */
package com.nd.hilauncherdev.weather.app.refresh.pull;

import com.nd.hilauncherdev.weather.provider.cache.LoadCallback;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

class WeatherDataListener implements LoadCallback {
    final PullRefreshController controller;

    WeatherDataListener(PullRefreshController controller) {
        this.controller = controller;
    }

    @Override
    public void onErrorMessage(String s) {
        //whatever loading is finish
        controller.handler.sendEmptyMessage(PullRefreshHandler.MSG_HIDE_REFRESH);
        // Only a null or empty message adds the generic failure toast; a non-empty one just hides.
        if (s == null || s.equalsIgnoreCase("")){
            controller.handler.sendEmptyMessageDelayed(PullRefreshHandler.MSG_LOAD_FAILURE, 100);
        }
    }

    @Override
    public void onWeatherReceived(CityLocation curCity) {
        controller.handler.sendEmptyMessage(PullRefreshHandler.MSG_HIDE_DROP_LOCATE);
        if (curCity == null || curCity.getKey() == null){
            controller.handler.sendEmptyMessageDelayed(PullRefreshHandler.MSG_DROP_LOCATE_FAILURE, 100);
        }
    }

    @Override
    public boolean isRequesting() {
        // Reports a request in progress while a locate is pending.
        return controller.locating;
    }
}
