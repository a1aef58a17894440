/*
 * Main-thread action run after a weather load reports a message. A non-empty message leads to an
 * update notification and a refresh-state check on the page. A null or empty one shows a
 * refresh-failed toast.
 */
package com.nd.hilauncherdev.weather.app.newview;

import com.dalneno.android.launcher91.weather.R;
import com.nd.hilauncherdev.weather.app.view.ToastHelper;
import com.nd.hilauncherdev.weather.provider.cache.WeatherManager;

import rx.functions.Action1;

class RefreshResultAction implements Action1 {
    final CityWeatherListener owner;
    final String result;

    RefreshResultAction(CityWeatherListener owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void call(Object pVoid) {
        handleRefreshResult((String) pVoid);
    }

    public void handleRefreshResult(String pVoid) {
        // The emitted item is ignored and only the constructor's string decides the branch;
        // comparing it case-insensitively to "" amounts to a plain emptiness test.
        if (result != null && !result.equalsIgnoreCase("")) {
            WeatherManager.getInstance(owner.page.getContext()).notifyUpdate();
            owner.page.isRefreshing();
        } else {
            ToastHelper.showToast(owner.page.getContext(), owner.page.getContext().getResources().getString(R.string.weather_drop_refresh_unsuccessful), 0);
        }
    }
}
