/*
 * Receives weather-load callbacks and replays each one on the Android main thread through a
 * one-item RxJava stream. Messages go to RefreshResultAction and located cities go to
 * LocateResultAction, each with a matching error action, while the page's refreshPending flag
 * answers whether a request is still outstanding.
 */
package com.nd.hilauncherdev.weather.app.newview;

import com.nd.hilauncherdev.weather.provider.cache.LoadCallback;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class CityWeatherListener implements LoadCallback {
    final ViewMainCityWeatherPage page;

    CityWeatherListener(ViewMainCityWeatherPage page) { this.page = page; }

    @Override
    public void onErrorMessage(final String msgError) {
        // The empty string is only a trigger: observeOn moves the subscriber to the main thread so
        // the actions can touch views, and the message itself travels in the action's constructor,
        // not in the emitted item.
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshResultAction(this, msgError), new RefreshErrorAction(this));
    }

    @Override
    public void onWeatherReceived(final CityLocation cityAdd) {
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).subscribe(new LocateResultAction(this, cityAdd), new LocateErrorAction(this));
    }

    @Override
    public boolean isRequesting() {
        // LocateResultAction clears this flag when a located city is delivered.
        return page.refreshPending;
    }
}
