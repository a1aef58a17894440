/*
 * Routes SharedPreferences change events to per-key callbacks. On each change it looks the key up
 * in the static SettingsPreferences.callbacks map and calls the callback stored there. Because the
 * map keeps one entry per key, a later registerCallback for the same key replaces the earlier
 * callback.
 */
package com.nd.hilauncherdev.settings;

import android.content.SharedPreferences;

class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final SettingsPreferences owner;

    PreferenceChangeListener(SettingsPreferences owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        
        PreferenceChangeCallback cb = (PreferenceChangeCallback)SettingsPreferences.callbacks.get(key);
        
        // Keys with no registered callback are ignored.
        if(cb != null) {
            cb.onPreferenceChanged(sharedPreferences, key);
        }
        
    }
    
}
