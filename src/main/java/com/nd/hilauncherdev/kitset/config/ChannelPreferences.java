/*
 * Singleton that keeps two channel id strings and an initialized flag in the shared preferences
 * supplied by AppConfigAccessor. The getters return "" or false when nothing has been saved. Each
 * setter writes through commit, so the value is on disk when the call returns.
 */
package com.nd.hilauncherdev.kitset.config;

import android.content.SharedPreferences;

import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;

/**
 * ga渠道id
 */
public class ChannelPreferences {
    private static final String GA_CHANNEL_ID_KEY = "key_gachannel_id";
    private static final String GA_CHANNEL_INITED_KEY = "KEY_INITED_GACHANNEL_ID";
    private static final String DXB_CHANNEL_ID_KEY = "key_dxb_channel_id";

    /**
     * Static and filled on first construction, so every instance reads and writes the same
     * preferences object; it stays null until getInstance has run once.
     */
    private static SharedPreferences prefs;
    private static ChannelPreferences instance;

    /**
     * Synchronized so that concurrent first calls still build only one instance.
     */
    public static synchronized ChannelPreferences getInstance() {
        if (instance == null) {
            instance = new ChannelPreferences();
        }
        return instance;
    }

    private ChannelPreferences() {
        if (prefs == null) {
            prefs = AppConfigAccessor.getInstance().getPreferences();
        }
    }

    public void setGaChannelId(String channelId) {
        prefs.edit().putString(GA_CHANNEL_ID_KEY, channelId).commit();
    }

    public String getGaChannelId() {
        return prefs.getString(GA_CHANNEL_ID_KEY, "");
    }

    public void setGaChannelInited(boolean inited) {
        prefs.edit().putBoolean(GA_CHANNEL_INITED_KEY, inited).commit();
    }

    public boolean isGaChannelInited() {
        return prefs.getBoolean(GA_CHANNEL_INITED_KEY, false);
    }

    public void setDxbChannelId(String channelId) {
        prefs.edit().putString(DXB_CHANNEL_ID_KEY, channelId).commit();
    }

    public String getDxbChannelId() {
        return prefs.getString(DXB_CHANNEL_ID_KEY, "");
    }
}
