/*
 * Runnable that forwards one error message to the manager's cityListener when run, doing nothing
 * if no listener is set.
 */
package com.nd.hilauncherdev.weather.provider.cache;

class ErrorTask implements Runnable {

    final WeatherManager loader;
    final String message;

    ErrorTask(WeatherManager loader, String message) {
        this.loader = loader;
        this.message = message;
    }

    public void run() {
        if (loader.cityListener != null) {
            loader.cityListener.onErrorMessage(message);
        }
    }

}
