/*
 * Runnable posted to the main thread that delivers the refresher's stored LocInfo to its listener.
 */
package com.nd.hilauncherdev.weather.provider.service;

class LocationNotifier
    implements Runnable {

    public void run() {
        refresher.listener.onLocationChanged(refresher.locInfo);
    }

    LocationNotifier(LocationRefresher locationrefresher) {
        refresher = locationrefresher;
    }

    final LocationRefresher refresher;
}
