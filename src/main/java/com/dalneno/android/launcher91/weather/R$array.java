/*
 * Maps array resource names to IDs whose type byte is 0x0a; declaration order does not follow ID
 * order, since entry 0x2a comes before 0x23.
 */
package com.dalneno.android.launcher91.weather;

public final class R$array {
	public static final int calendar_dynamic_icon_a_week = 0x7f0a0000;
	public static final int location_exclude_list = 0x7f0a002a;
	public static final int pid_interstitial = 0x7f0a002b;
	public static final int weather_type_convert_icon_index = 0x7f0a0023;
	public static final int weather_type_convert_texts = 0x7f0a0024;
	public static final int weather_view_sun_moon_descriptions = 0x7f0a0025;
}
