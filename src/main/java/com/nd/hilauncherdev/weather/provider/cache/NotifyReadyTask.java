/*
 * Runnable that calls onStart on the manager's updateListener when run, and skips the call if none
 * is set.
 */
package com.nd.hilauncherdev.weather.provider.cache;

class NotifyReadyTask implements Runnable {

    final WeatherManager loader;

    NotifyReadyTask(WeatherManager loader) {
        this.loader = loader;
    }

    public void run() {
        if (loader.updateListener != null) {
            loader.updateListener.onStart();
        }
    }

}
