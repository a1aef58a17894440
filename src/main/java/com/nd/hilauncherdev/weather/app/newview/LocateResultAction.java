/*
 * Runs on the main thread when a location lookup reports back. It first ends the page's refreshing
 * state. It then either shows a locating-failure toast when the city is null, or refreshes the
 * manager's location city, notifies observers and switches the page to the received city.
 */
package com.nd.hilauncherdev.weather.app.newview;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.view.ToastHelper;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import rx.functions.Action1;

class LocateResultAction implements Action1 {
    final CityWeatherListener listener;
    final CityLocation city;

    LocateResultAction(CityWeatherListener listener, CityLocation city) {
        this.listener = listener;
        this.city = city;
    }

    @Override
    public void call(Object pVoid) {
        handleLocateResult((String) pVoid);
    }

    public void handleLocateResult(String pVoid) {
        listener.page.setRefreshing(false);
        // Cleared before either branch, so isRequesting reports false even when locating failed.
        listener.page.refreshPending = false;
        if (city == null) {
            ToastHelper.showToast(listener.page.getContext(), listener.page.getContext().getResources().getString(R.string.weather_view_drop_city_tip_locating_failure), 0);
        } else {
            // The refresh uses the key of the manager's stored location city, not the key of the
            // city object passed in.
            WeatherManager.getInstance(listener.page.getContext()).refreshCity(WeatherManager.getInstance(listener.page.getContext()).getLocationCity().getKey());
            WeatherManager.getInstance(listener.page.getContext()).notifyUpdate();
            listener.page.setCity(city);
            listener.page.isRefreshing();
        }
    }
}
