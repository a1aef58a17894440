/*
 * Fully qualified class names inside the system Settings package, kept as static constants in a
 * final class.
 */
package com.nd.hilauncherdev.datamodel;

/**
 * 系统设置相关的组件名
 */
public final class SettingsComponents {
	
	/**
	 * Package name that goes with the class names below when a component name is built.
	 */
	public static final String SETTINGS_PACKAGE = "com.android.settings";
	
	public static final String SOUND_SETTINGS = "com.android.settings.SoundSettings";
	
	public static final String STATUS_ACTIVITY = "com.android.settings.deviceinfo.Status";
	
	public static final String POWER_USAGE_ACTIVITY = "com.android.settings.fuelgauge.PowerUsageSummary";
	
	public static final String MEMORY_ACTIVITY = "com.android.settings.deviceinfo.Memory";
	
	public static final String WIRELESS_ACTIVITY = "com.android.settings.WirelessSettings";
	
	public static final String WIDGET_PROVIDER = "com.android.settings.widget.SettingsAppWidgetProvider";
	
}
