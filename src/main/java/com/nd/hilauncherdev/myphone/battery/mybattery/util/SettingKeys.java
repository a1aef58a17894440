/*
 * Preference key strings for the battery module's settings. RingtoneHelper reads the ringtone uri
 * key. The low-battery alert keeps its title and its uri under separate keys.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

public class SettingKeys {
	public static final String LOWHIT_SWITCH = "LowhitSwitch";
	public static final String AUTO_START = "auto_start";
	public static final String AUTO_START_SUPERNOTIFY = "auto_start_supernotify";
	public static final String LOCK_MEMORY = "LockMemory";
	public static final String LOCK_WIFI = "LockWifi";
	public static final String LOWHIT_SWITCH_VALUE = "LowhitSwitchValue";
	public static final String LOWHIT_SWITCH_MODE = "lowhitSwitchMode";
	public static final String INTELLIGENT_SET = "intelligent_set";
	public static final String SETTING_BATTERY_FULL_NOTIFICATION_SWITCH = "SettingBatteryFullNotificationSwitch";
	public static final String SETTING_LOWHIT = "SettingLowhit";
	public static final String SETTING_LOWHIT_VIBRATE_RING_TITLE = "SettingLowhitVibrateAndRingTitle";
	/**
	 * The value is a Uri in string form, which RingtoneHelper turns back into a Uri with
	 * Uri.parse.
	 */
	public static final String SETTING_LOWHIT_VIBRATE_RING_URI = "SettingLowhitVibrateAndRingUriToString";
	public static final String SETTING_LOWHIT_VALUE = "SettingLowhitValue";
}
