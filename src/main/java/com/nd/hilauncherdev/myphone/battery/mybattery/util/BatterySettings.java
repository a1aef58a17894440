package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One process-wide wrapper over the "battery_settings" preferences: the last battery state, the
 * learned discharge and charge parameters, and the flags of the battery service. The plain
 * setters write in the background (apply); the setters ending in 3 write at once (commit).
 */
public class BatterySettings {

	public static final String PREFS_NAME = "battery_settings";

	private static BatterySettings instance;

	private final SharedPreferences prefs;

	private BatterySettings(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
	}

	public static synchronized BatterySettings getInstance(Context context) {
		if (instance == null) {
			instance = new BatterySettings(context);
		}
		return instance;
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	public int getInt(String key, int def) {
		return prefs.getInt(key, def);
	}

	public long getLong(String key, long def) {
		return prefs.getLong(key, def);
	}

	public float getFloat(String key, float def) {
		return prefs.getFloat(key, def);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public void putFloat(String key, float value) {
		prefs.edit().putFloat(key, value).apply();
	}

	public void putString3(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void putBoolean3(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public void putInt3(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public void putLong3(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}

	public void putFloat3(String key, float value) {
		prefs.edit().putFloat(key, value).commit();
	}
}
