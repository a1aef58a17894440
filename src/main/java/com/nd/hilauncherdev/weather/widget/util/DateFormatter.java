/*
 * Static helpers that turn a Calendar, Date or epoch-millisecond long into text. Every variant
 * ends in the Date overload, which formats in the default locale and time zone.
 */
package com.nd.hilauncherdev.weather.widget.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
	public static String weekdayName(Context ctx, Calendar c) {
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so wd - 1 indexes a seven-item array from 0.
		int wd = c.get(Calendar.DAY_OF_WEEK);
		String weekday = null;

		try {
			String packageName = ctx.getPackageName();
			int id = ctx.getResources().getIdentifier(
					"myphone_battery_intelligent_week", "array", packageName);
			weekday = ctx.getResources().getStringArray(id)[wd - 1];
		} catch (Exception e) {
			weekday = format("E", c);
		}
		return weekday;
	}

	public static String formatYear(Calendar c) {
		return format("yy", c);
	}

	public static String formatDate(long time) {
		return format("yyyy-MM-dd", time);
	}

	public static String formatTime(long time) {
		return format("HH:mm:ss", time);
	}
	
	public static String formatShortTime(long time) {
		return format("HH:mm", time);
	}

	public static String format(String fmt, long time) {
		return format(fmt, new Date(time));
	}

	public static String format(String fmt, Calendar c) {
		return format(fmt, c.getTime());
	}

	public static String format(String fmt, Date date) {
		// A new SimpleDateFormat is built on each call because that class is not thread-safe and
		// must not be shared.
		SimpleDateFormat fm = new SimpleDateFormat(fmt, Locale.getDefault());
		return fm.format(date);
	}
}
