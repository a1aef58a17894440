/*
 * Action that turns off the page's refreshing indicator whenever its stream emits; the emitted
 * value is cast to String but not otherwise used.
 */
package com.nd.hilauncherdev.weather.app.newview;

import rx.functions.Action1;

class StopRefreshAction implements Action1 {
    final ViewMainCityWeatherPage page;

    StopRefreshAction(ViewMainCityWeatherPage page) { this.page = page; }

    @Override
    public void call(Object result) {
        stopRefreshing((String) result);
    }

    public void stopRefreshing(String result) {
        page.setRefreshing(false);
    }
}
