/*
 * Wraps one SharedPreferences file behind a lazily created singleton. Its typed getters and
 * setters commit each write at once, and it also stores the theme id, skin path, last news fetch
 * time and a "can switch off" flag. The charge locker's on/off switch is kept elsewhere, in the
 * launcher's Config table. The static getSwitch and setSwitch each open LauncherDatabase, read the
 * "key_switch" row through getSwitchValue, and close the database when done. getSwitch reads the
 * table only when the release_ch_locker boolean resource is true.
 */
package com.dalneno.android.launcher91.chargelocker.battery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabase;

public class ChargeLockerSP {

    /**
     * Every instance getter and setter reads and writes this one preference file through mSp.
     */
    private static final String SP_NAME = "battery_sp";
    public static final String KEY_SWITCH = "key_switch";
    public static final String KEY_THEME_ID = "theme_id";
    public static final String KEY_SKIN_PATH = "skin_path";
    public static final String KEY_BATTERY_CAPACITY = "key_battery_capacity";
    public static final String KEY_IS_TRICKLE = "key_is_trickle";
    public static final String KEY_TRICKLE_CHARGE_TIME = "key_trickle_charge_time";
    private SharedPreferences mSp;

    private static ChargeLockerSP mInstance;

    /**
     * Locking on the class means only the first caller builds the instance. Later callers get that
     * same object, and the context they pass is ignored.
     */
    public static ChargeLockerSP getInstance(Context context) {
        synchronized (ChargeLockerSP.class) {
            if (mInstance == null) {
                mInstance = new ChargeLockerSP(context);
            }
        }
        return mInstance;
    }

    private ChargeLockerSP(Context context) {
        // The application context is used so the singleton never holds on to the caller's
        // Activity. MODE_MULTI_PROCESS is the mode meant for preference files shared between
        // processes.
        mSp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
    }

    public void setBoolean(String key, boolean value) {
        // commit() writes to disk synchronously before returning. Its success flag is dropped, so
        // callers cannot tell whether the write succeeded; the other setters behave the same way.
        mSp.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void setInt(String key, int value) {
        mSp.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void setLong(String key, long value) {
        mSp.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    public void setString(String key, String value) {
        mSp.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public String getThemeId() {
        // Returns "0", the same value as LockerThemeMetaData.DEFAULT_THEME_ID, when no theme id
        // has been stored.
        return getString(KEY_THEME_ID, "0");
    }

    public String getThemeSkinPath() {
        return getString(KEY_SKIN_PATH, "");
    }

    /**
     * Returns true only when the release flag is set and the Config value is exactly "1". A
     * missing row, a null value or any exception yields false. The database is closed in finally,
     * even after a failure.
     */
    public static boolean getSwitch(Context context) {
        boolean b = false;
        if (isChLockerRelease(context)) {
            LauncherDatabase db = null;
            try {
                db = LauncherDatabase.getInstance(context.getApplicationContext());
                String ssSwitch = getSwitchValue(db);
                if ("1".equals(ssSwitch)) {
                    b = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
        return b;
    }

    /**
     * The query reads column index 1 of the first matching row as the value. It returns null when
     * there is no cursor or no row. The cursor is closed here, but closing the database is left to
     * the caller, and exceptions from the query reach the caller.
     */
    private static String getSwitchValue(LauncherDatabase db) {
        Cursor c = null;
        try {
            c = db.query(String.format("select * from Config where id = '%s'", KEY_SWITCH));
            if (c == null) return null;
            if (c.moveToFirst()) return c.getString(1);
        } finally {
            if (c != null) c.close();
        }
        return null;
    }

    public static void setSwitch(Context context, boolean isOpen) {
        LauncherDatabase db = null;
        try {
            db = LauncherDatabase.getInstance(context.getApplicationContext());
            // A null or empty stored value means no usable row exists, so a new one is inserted;
            // otherwise the existing row is updated. The stored "1"/"0" is the text getSwitch
            // compares against. Unlike getSwitch, this method does not check isChLockerRelease.
            if (TextUtils.isEmpty(getSwitchValue(db))) {
                db.insertConfig(KEY_SWITCH, isOpen ? "1" : "0");
            } else {
                db.updateConfig(KEY_SWITCH, isOpen ? "1" : "0");
            }
        } catch (Exception e) {
            // 写入失败时忽略
        } finally {
            if (db != null) db.close();
        }
    }

    public static boolean isChLockerRelease(Context context) {
        return context.getResources().getBoolean(R.bool.release_ch_locker);
    }

    public long lastFetchNewsTime() {
        // Returns 0 until setLastFetchNewsTime has stored a time.
        return mSp.getLong("last_fetch_new_time", 0);
    }

    public void setLastFetchNewsTime(long time) {
        mSp.edit().putLong("last_fetch_new_time", time).commit();
    }
    /**
     * 电池锁屏默认是开启的，渠道类型为 1 时默认关闭
     */
    public static boolean getDefaultSwitch() {
        // Reads the static ChannelUtil.channelType each time it is called; it does not consult
        // preferences or the Config table.
        boolean isSwitchOpen = ChannelUtil.channelType != 1;
        return isSwitchOpen;
    }

    public boolean canSwitchOff() {
        // Defaults to true when the flag was never set.
        return getBoolean("can_switch_off", true);
    }

    public void setCanSwitchOff(boolean isCanSwitchOff){
        setBoolean("can_switch_off",isCanSwitchOff);
    }
}
