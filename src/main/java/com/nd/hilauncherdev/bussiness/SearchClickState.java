/*
 * Keeps one saved flag for whether search was clicked. It lives in the SharedPreferences supplied
 * by AdCacheManager and is reached through a singleton created on first use inside a synchronized
 * block.
 */
package com.nd.hilauncherdev.bussiness;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.android.launcherbussinesssdk.ad.cache.AdCacheManager;

/** 搜索点击状态 */
public class SearchClickState {
    private static SearchClickState instance;
    private final String prefKey = "launcher_search_du_clicked";
    private SharedPreferences prefs;

    public SearchClickState(Context context) {
        prefs = AdCacheManager.getInstance(context).getPreferences();
    }

    public static SearchClickState getInstance(Context context) {
        synchronized (SearchClickState.class) {
            if (instance == null) {
                // The application context is used so the singleton does not hold on to the first
                // caller's activity.
                instance = new SearchClickState(context.getApplicationContext());
            }
        }
        return instance;
    }

    public boolean isSearchClicked() {
        // Returns false until setSearchClicked has stored a value.
        return prefs.getBoolean(prefKey, false);
    }

    public void setSearchClicked(boolean isSearch) {
        // commit writes synchronously, so the calling thread waits until the value is saved.
        prefs.edit().putBoolean(prefKey, isSearch).commit();
    }

}
