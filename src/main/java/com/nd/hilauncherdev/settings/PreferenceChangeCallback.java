/*
 * Per-key callback that SettingsPreferences.registerCallback stores and PreferenceChangeListener
 * invokes when the value under that key changes.
 */
package com.nd.hilauncherdev.settings;

import android.content.SharedPreferences;

public interface PreferenceChangeCallback {
    
    /**
     * 回调方法
     * @param sharedPreferences
     * @param key
     */
    public void onPreferenceChanged(SharedPreferences sharedPreferences, String key);

}
