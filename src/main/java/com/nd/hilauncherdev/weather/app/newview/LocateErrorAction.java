/*
 * Error subscriber for the main-thread stream that delivers a located city; it only prints the
 * stack trace and leaves every page flag unchanged.
 */
package com.nd.hilauncherdev.weather.app.newview;

import rx.functions.Action1;

class LocateErrorAction implements Action1 {
    final CityWeatherListener listener;

    LocateErrorAction(CityWeatherListener listener) { this.listener = listener; }

    @Override
    public void call(Object throwable) {
        handleError((Throwable) throwable);
    }

    public void handleError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
