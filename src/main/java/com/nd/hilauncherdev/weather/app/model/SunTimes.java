package com.nd.hilauncherdev.weather.app.model;

import java.util.Calendar;

/**
 * 日出日落时间(毫秒)
 */
public class SunTimes {

	private long sunrise;
	private long sunset;

	/**
	 * 时间都为0
	 */
	public static SunTimes create() {
		return new SunTimes();
	}

	/**
	 * 没有数据时使用: 今天6:00日出, 18:00日落
	 */
	public static SunTimes createDefault() {
		SunTimes times = new SunTimes();
		times.sunrise = todayAt(6);
		times.sunset = todayAt(18);
		return times;
	}

	public static SunTimes getDefault() {
		return createDefault();
	}

	private static long todayAt(int hour) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	public long getSunrise() {
		return sunrise;
	}

	public long getSunRiseTime() {
		return sunrise;
	}

	public void setSunrise(long sunrise) {
		this.sunrise = sunrise;
	}

	public long getSunset() {
		return sunset;
	}

	public long getSunSetTime() {
		return sunset;
	}

	public void setSunset(long sunset) {
		this.sunset = sunset;
	}
}
