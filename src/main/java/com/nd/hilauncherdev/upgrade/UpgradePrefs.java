/*
 * Lazy singleton over the private "version_detect" preferences. It stores the last fetched
 * VersionInfo as JSON and the time of the last check, which SoftUpdateService compares against
 * three days. The constructor gets the application context through LauncherImageUtil.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

public class UpgradePrefs {

    private static SharedPreferences prefs;
    private static UpgradePrefs instance;
    private final String prefsName = "version_detect";
    private final String versionInfoKey = "version_info";
    private static final String LAST_DETECT_TIME_KEY = "last_detect_upgrade_time";
    
    private UpgradePrefs() {
        prefs = LauncherImageUtil.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public synchronized static UpgradePrefs getInstance() {
        if (instance == null) {
            instance = new UpgradePrefs();
        }
        return instance;
    }

    public synchronized void saveVersionInfo(VersionInfo info) {

        // Null info is saved as an empty string, which loadVersionInfo turns back into null
        // because parseJson rejects empty text.
        String versionContent = "";
        if (info != null)
            versionContent = info.toJson();

        // commit writes synchronously, so a read right after this call sees the new value.
        prefs.edit().putString(versionInfoKey, versionContent).commit();
    }

    public synchronized VersionInfo loadVersionInfo(Context context) {
        String result = prefs.getString(versionInfoKey, "");
        return new VersionInfo().parseJson(context, result);
    }
    
    
    public long getLastDetectTime() {
        // Returns 0 when the time was never set, so the first check counts as due.
        return prefs.getLong(LAST_DETECT_TIME_KEY, 0);
    }
    
    public void setLastDetectTime(long time) {
        prefs.edit().putLong(LAST_DETECT_TIME_KEY, time).commit();
    }

}
