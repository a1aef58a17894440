/*
 * Runnable that brings GPS toward a requested state by opening the system location settings screen
 * for the user when the current state differs from the request. On every run it records the
 * requested state as isGPSOn in SystemToggler's preferences.
 */
package com.nd.hilauncherdev.kitset.systemtoggler;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;

final class GpsToggleTask implements Runnable {

    final Context context;
    final boolean disable;

    GpsToggleTask(Context context, boolean disable) {
        this.context = context;
        this.disable = disable;
    }

    @Override
    public void run() {
        boolean isEnabled = SystemToggler.isGpsEnabled(context);

        if (!isEnabled && !disable) {
            Log.d("com.nd.hilauncherdev", "...................");
        }

        // True exactly when a change is needed, e.g. GPS on with disable true, or GPS off with
        // disable false.
        if (isEnabled == disable) {
            Intent gpsIntent = new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            ActivityUtils.startActivitySafely(context, gpsIntent);
        }
        // Saves the requested state, not a state read back, even when no settings screen was
        // opened.
        SystemToggler.getPreferences(context).edit()
                .putBoolean("isGPSOn", !disable).commit();
    }
}
