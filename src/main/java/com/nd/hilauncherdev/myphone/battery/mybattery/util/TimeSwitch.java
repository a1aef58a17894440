package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.mybattery.R;

import java.io.Serializable;

/**
 * One row of time_inf: between startTime and endTime ("H:mm") the start mode is applied, and the
 * end mode after it. repeat holds one '0' or '1' per day, Sunday first, as in the
 * myphone_time_switch_repeats array; "0000000" means a one-shot switch.
 */
public class TimeSwitch implements Serializable {
	private static final long serialVersionUID = 1L;

	public int timeId;

	public String name;

	public String startTime;

	public String endTime;

	public int startModeId;

	public int endModeId;

	public String repeat = "0000000";

	public boolean isOpen;

	/**
	 * "startMillis~endMillis" of the last scheduling, or null.
	 */
	public String openTimeStr;

	/**
	 * Turns shown day names, joined by commas, into the seven-mark repeat string.
	 */
	public static String toRepeat(Context context, String display) {
		String[] days = context.getResources().getStringArray(R.array.myphone_time_switch_repeats);
		String[] parts = display == null ? new String[0] : display.split(",");
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < days.length; i++) {
			char mark = '0';
			for (String part : parts) {
				if (part.trim().equals(days[i])) {
					mark = '1';
					break;
				}
			}
			marks.append(mark);
		}
		return marks.toString();
	}

	/**
	 * Turns a repeat string into the day names it marks, joined by commas.
	 */
	public static String getRepeatDisplay(Context context, String repeat) {
		String[] days = context.getResources().getStringArray(R.array.myphone_time_switch_repeats);
		StringBuilder display = new StringBuilder();
		for (int i = 0; repeat != null && i < days.length && i < repeat.length(); i++) {
			if (repeat.charAt(i) == '1') {
				if (display.length() > 0)
					display.append(',');
				display.append(days[i]);
			}
		}
		return display.toString();
	}

	public String getRepeatDisplay(Context context) {
		return getRepeatDisplay(context, repeat);
	}
}
