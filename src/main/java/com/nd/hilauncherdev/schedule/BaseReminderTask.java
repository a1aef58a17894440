/*
 * Shared base for reminder tasks that splits a millisecond time into hour of day and minute.
 */
package com.nd.hilauncherdev.schedule;

import java.util.Calendar;

abstract class BaseReminderTask implements ReminderTask {

	/**
	 * Uses the default time zone; for example, a time of 20:05 local time gives {20, 5}.
	 */
	int[] getHourAndMinute(long now) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(now);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		return new int[] { hour, min };
	}

}
