package com.nd.android.launcherbussinesssdk.ad.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 商业化模块的本地缓存（SharedPreferences）：广告策略版本、推荐应用的保存日期等。
 */
public class AdCacheManager {
    private static final String PREFS_NAME = "launcher_bussiness_sdk";
    private static final String KEY_STRATEGY_VERSION = "ad_strategy_version";
    private static final String KEY_FACEBOOK_HIT = "ad_facebook_hit";
    private static final String KEY_RECOMMEND_APPS_DATE = "recommend_apps_date";
    private static final String KEY_LOW_BATTERY_MARKED = "low_battery_marked";

    private static AdCacheManager instance;
    private SharedPreferences prefs;

    private AdCacheManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AdCacheManager getInstance(Context context) {
        synchronized (AdCacheManager.class) {
            if (instance == null) {
                instance = new AdCacheManager(context.getApplicationContext());
            }
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return prefs;
    }

    /**
     * Version of the ad strategy last downloaded; 0 before the first download.
     */
    public int getVersion() {
        return prefs.getInt(KEY_STRATEGY_VERSION, 0);
    }

    public void setVersion(int version) {
        prefs.edit().putInt(KEY_STRATEGY_VERSION, version).commit();
    }

    /**
     * Marks that an ad from the Facebook channel has been loaded; hasCachedAd reads it back.
     */
    public void recordFacebookHit() {
        prefs.edit().putBoolean(KEY_FACEBOOK_HIT, true).commit();
    }

    public boolean hasCachedAd() {
        return prefs.getBoolean(KEY_FACEBOOK_HIT, false);
    }

    /**
     * Day (yyyy-MM-dd) the recommended apps were last saved; getLastDate reads it back.
     */
    public void saveRecommendAppsDate(String date) {
        prefs.edit().putString(KEY_RECOMMEND_APPS_DATE, date).commit();
    }

    public String getLastDate() {
        return prefs.getString(KEY_RECOMMEND_APPS_DATE, null);
    }

    public boolean isLowBatteryMarked() {
        return prefs.getBoolean(KEY_LOW_BATTERY_MARKED, false);
    }

    public void setLowBatteryMarked(boolean marked) {
        prefs.edit().putBoolean(KEY_LOW_BATTERY_MARKED, marked).commit();
    }
}
