package com.nd.hilauncherdev.kitset.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

	/** 两时刻相隔的自然日数，按本地时区 */
	public static int diffDays(long from, long to) {
		return (int) (dayNumber(to) - dayNumber(from));
	}

	private static long dayNumber(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		long local = time + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
		return Math.floorDiv(local, 24L * 60 * 60 * 1000);
	}

	/** yyyy-MM-dd */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
	}

	/** 当前小时，两位 */
	public static String getCurrentHour() {
		return new SimpleDateFormat("HH", Locale.US).format(new Date());
	}

	/** 当前分钟，两位 */
	public static String getCurrentMinute() {
		return new SimpleDateFormat("mm", Locale.US).format(new Date());
	}
}
