package com.nd.hilauncherdev.plugin;

/**
 * The launcher's shake listening. The launcher only stops it on pause, and nothing starts it, so
 * there is no sensor listener to remove.
 */
public class ShakeListener {

    public void stopListening() {
    }
}
