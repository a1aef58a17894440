/*
 * Applies a location result on the main thread to the main activity's current page. A null city
 * shows a locating-failure toast; otherwise the old location city is removed, the manager is
 * notified, and the page loads the new city. In both cases the refresh state ends, paging is
 * re-enabled and the page's refresh indicator stops.
 */
package com.nd.hilauncherdev.weather.app.activity;

import android.widget.Toast;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.newview.ViewMainCityWeatherPage;
import com.nd.hilauncherdev.weather.app.view.ToastHelper;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import rx.functions.Action1;

class LocateResultTask implements Action1<String> {
    final LocateCallback parent;
    final CityLocation city;

    LocateResultTask(LocateCallback parent, CityLocation city) {
        this.parent = parent;
        this.city = city;
    }

    @Override
    public void call(String holder) {
        onLocateResult(holder);
    }

    public void onLocateResult(String str) {
        // The cast requires a ViewMainCityWeatherPage at the current index; a null page leaves
        // everything unchanged, including the refreshing flag.
        ViewMainCityWeatherPage page = (ViewMainCityWeatherPage) parent.activity.pages.get(parent.activity.currentPage);
        if (null != page) {
            if (city == null) {
                ToastHelper.showToast(parent.activity.getContext(), parent.activity.getContext().getResources().getString(R.string.weather_view_drop_city_tip_locating_failure),
                        Toast.LENGTH_SHORT);
            } else {
                WeatherManager.getInstance(parent.activity.getContext()).removeCity(
                        WeatherManager.getInstance(parent.activity.getContext()).getLocationCity());
                WeatherManager.getInstance(parent.activity.getContext()).notifyUpdate();
                page.setCity(city);
                page.loadData();
            }
            // Clearing refreshing first makes setScroll receive true, so swiping between pages
            // resumes.
            parent.activity.refreshing = false;
            parent.activity.viewPager.setScroll(!parent.activity.refreshing);
            page.setRefreshing(false);
        }
    }
}
