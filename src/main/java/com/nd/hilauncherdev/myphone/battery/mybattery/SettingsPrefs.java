/*
 * Process-wide access to the "intelligent_set" shared preferences for the battery settings
 * screens. getInstance creates one instance under a class lock and later calls return it, so the
 * Context given first decides which SharedPreferences object is used. Typed getters supply
 * defaults for missing keys, and every setter writes with commit, which blocks until the value is
 * stored. Besides the named settings, the put*2 and get* pairs read and write any key.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SettingsPrefs {
	
	/**
	 * Synchronized on the class so two threads cannot each build an instance; context arguments
	 * after the first call are ignored.
	 */
	public static synchronized SettingsPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new SettingsPrefs(context);
		}
		return instance;
	}

	private static SettingsPrefs instance;

	/**
	 * Static and set by the constructor, so every method reads the store opened for the first
	 * context.
	 */
	private static SharedPreferences prefs;

	public static final String PREFS_NAME = "intelligent_set";

	// 设置界面
	public static final String KEY_LOCK_CLEAN_STORAGE = "settings_lock_clean_storage";

	public static final String KEY_STORAGE_CLEAN_WHITELIST = "settings_storage_clean_whitelist";

	public static final String KEY_LOCK_CLOSE_WIFI_AUTOSYNC = "settings_lock_close_wifi_autosynchro";

	public static final String KEY_LOW_BATTERY_REMIND = "settings_low_battery_remind";

	public static final String KEY_LOW_BATTERY_REMIND_SWITCH = "settings_low_battery_remind_switch";

	public static final String KEY_LOW_BATTERY_TRIGGER_VALUE = "settings_low_battery_trigger_value";

	public static final String KEY_LOW_BATTERY_AUTO_ENERGYSAVING = "settings_low_battery_auto_energysaving";

	public static final String KEY_POWER_BELOW = "settings_power_below";

	public static final String KEY_ENABLE_MODE = "settings_enable_mode";

	public static final String KEY_LOCKSCREEN_ENERGYSAVING = "settings_lockscreen_energysaving";

	/**
	 * 设置电量充满后提醒
	 */
	public static final String KEY_ELECTRICIZE_COMPLETE_REMIND = "settings_electricize_complete_remind";

	/**
	 * 电量充满后提醒铃声选择的Key
	 */
	public static final String KEY_ELECTRICIZE_RINGTONE = "settings_electricize_complete_ringtone_selection";

	/**
	 * 状态栏美化开关
	 */
	public static final String KEY_STATUSBAR_ICON = "settings_mybattery_statebar_icon";

	private SettingsPrefs(Context context) {
		prefs = getPreferences(context);
	}

	@SuppressWarnings("deprecation")
	public SharedPreferences getPreferences(Context context) {
		// When SDK_INT is above Froyo the file is opened with MODE_MULTI_PROCESS, the flag for
		// sharing it across processes; older versions use MODE_WORLD_READABLE.
		int mode = Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO ? Context.MODE_MULTI_PROCESS
				: Context.MODE_WORLD_READABLE;
		return context.getSharedPreferences(PREFS_NAME, mode);
	}

	public boolean isAutoStart() {
		return prefs.getBoolean("auto_start", false);
	}

	public void setAutoStart(boolean on) {
		prefs.edit().putBoolean("auto_start", on).commit();
	}
	
	public boolean isFullNotificationEnabled() {
		// Defaults to true, as isLowhit does; the other switches here default to false.
		return prefs.getBoolean("SettingBatteryFullNotificationSwitch", true);
	}
	
	public void setFullNotificationEnabled(boolean on) {
		prefs.edit().putBoolean("SettingBatteryFullNotificationSwitch", on).commit();
	}
	
	public String getLowhitVibrateTitle(Context context) {
		// When no title is stored, the default summary string is read from the context passed on
		// this call.
		return prefs.getString("SettingLowhitVibrateAndRingTitle", context.getString(R.string.power_below_setting_summary_default));
	}

	public boolean isLockMemory() {
		return prefs.getBoolean("LockMemory", false);
	}

	public void setLockMemory(boolean on) {
		prefs.edit().putBoolean("LockMemory", on).commit();
	}

	public boolean isLockWifi() {
		return prefs.getBoolean("LockWifi", false);
	}

	public void setLockWifi(boolean on) {
		prefs.edit().putBoolean("LockWifi", on).commit();
	}

	public boolean isLowhit() {
		return prefs.getBoolean("SettingLowhit", true);
	}

	public void setLowhit(boolean on) {
		prefs.edit().putBoolean("SettingLowhit", on).commit();
	}

	/**
	 * 30%
	 */
	public String getLowhitValue() {
		// Stored as a plain int and returned with a percent sign, so an unset value reads "30%"
		// and a stored 15 reads "15%".
		int lowhit = prefs.getInt("SettingLowhitValue", 30);
		return lowhit + "%";
	}

	/**
	 * Takes the bare number; the percent sign is added only when reading.
	 */
	public void setLowhitValue(int on) {
		prefs.edit().putInt("SettingLowhitValue", on).commit();
	}

	public boolean isLowhitSwitch() {
		return prefs.getBoolean("LowhitSwitch", false);
	}

	public void setLowhitSwitch(boolean on) {
		prefs.edit().putBoolean("LowhitSwitch", on).commit();
	}

	/**
	 * 20%
	 */
	public String getLowhitSwitchValue() {
		// Unset reads "20%".
		int lowhit = prefs.getInt("LowhitSwitchValue", 20);
		return lowhit + "%";
	}

	public void setLowhitSwitchValue(int on) {
		prefs.edit().putInt("LowhitSwitchValue", on).commit();
	}

	public int getLowhitSwitchMode() {
		// Defaults to mode id 1 when nothing is stored.
		return prefs.getInt("lowhitSwitchMode", 1);
	}

	public void setLowhitSwitchMode(int id) {
		prefs.edit().putInt("lowhitSwitchMode", id).commit();
	}

	/**
	 * Generic writers for any key, each committing at once; a key must be read back with the
	 * getter of its own type, since SharedPreferences throws ClassCastException otherwise.
	 */
	public void putString2(String attributes, String data) {
		prefs.edit().putString(attributes, data).commit();
	}

	public String getString(String attributes, String def) {
		return prefs.getString(attributes, def);
	}

	public void putBoolean2(String attributes, boolean data) {
		prefs.edit().putBoolean(attributes, data).commit();
	}

	public boolean getBoolean(String attributes, boolean def) {
		return prefs.getBoolean(attributes, def);
	}

	public void putInt2(String attributes, int data) {
		prefs.edit().putInt(attributes, data).commit();
	}

	public int getInt(String attributes, int def) {
		return prefs.getInt(attributes, def);
	}

	public void putLong2(String attributes, long data) {
		prefs.edit().putLong(attributes, data).commit();
	}

	public long getLong(String attributes, long def) {
		return prefs.getLong(attributes, def);
	}

	public void putFloat2(String attributes, float data) {
		prefs.edit().putFloat(attributes, data).commit();
	}

	public float getFloat(String attributes, float def) {
		return prefs.getFloat(attributes, def);
	}

}
