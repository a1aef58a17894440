/*
 * Runnable that makes the manager save its state to preferences when run.
 */
package com.nd.hilauncherdev.weather.provider.cache;

class RefreshTask implements Runnable {
    final WeatherManager loader;

    RefreshTask(WeatherManager loader) {
        this.loader = loader;
    }

    public void run() {
        loader.saveToPreferences();
    }
}
