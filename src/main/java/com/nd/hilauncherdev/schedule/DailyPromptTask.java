/*
 * Once-a-day reminder that shows the launcher notification at a preferred time of day, read from
 * preferences as "H:m". A run is skipped when the news notification time falls on today's day of
 * the year. Otherwise it fires at the exact minute, or at any later minute that day once more than
 * an hour has passed since the last notification time. A missing or malformed time turns both
 * checks off, so nothing is shown.
 */
package com.nd.hilauncherdev.schedule;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hilauncherdev.framework.PushNotifHelper;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;

import java.util.Calendar;

public class DailyPromptTask extends BaseReminderTask {

	@Override
	public void execute(Context context) {
		long now = System.currentTimeMillis();
		if (isSkipped(context, now)) {
			return;
		}
		// Matches the exact minute; for example, a window of 20:30 and a current time of 20:30.
		if (isAtWindow(now)) {
			PushNotifHelper.showLauncherNotification(context);
		} else if (isAfterWindow(now)) {
			long lastShowTime = LauncherPreferences.getInstance().getLastNotifShowTime();
			if (now - lastShowTime > 1000 * 60 * 60) {
				PushNotifHelper.showLauncherNotification(context);
			}
		}
	}

	private boolean isAfterWindow(long now) {
		int[] window = getWindow();
		int[] hourAndMinute = getHourAndMinute(now);
		if (window == null || hourAndMinute == null || window.length != 2 || hourAndMinute.length != 2) {
			return false;
		}
		// Negative parts are the {-1, -1} marker that getWindow returns for a missing or
		// unparsable time.
		if (window[0] < 0 || window[1] < 0) {
			return false;
		}
		// The hour is compared first, then the minute. For example, 20:31 is after 20:30, but
		// 20:30 itself is not.
		return (hourAndMinute[0] > window[0] || (hourAndMinute[0] == window[0] && hourAndMinute[1] > window[1]));
	}


	private boolean isAtWindow(long now) {
		int[] window = getWindow();
		int[] hourAndMinute = getHourAndMinute(now);
		if (window == null || hourAndMinute == null || window.length != 2 || hourAndMinute.length != 2) {
			return false;
		}
		if (window[0] < 0 || window[1] < 0) {
			return false;
		}
		return window[0] == hourAndMinute[0] && window[1] == hourAndMinute[1];
	}

	private int[] getWindow() {
		String pushNewsTime = LauncherPreferences.getInstance().getPushNewsTime();
		if (TextUtils.isEmpty(pushNewsTime)) {
			return new int[] { -1, -1 };
		}
		// "20:30" splits into {"20","30"}, while "20" or "20:30:00" fail the length check.
		String[] times = pushNewsTime.split(":");
		if (times == null || times.length != 2) {
			return new int[] { -1, -1 };
		}
		try {
			int hour = Integer.valueOf(times[0]);
			int minute = Integer.valueOf(times[1]);
			return new int[] { hour, minute };
		} catch (Exception e) {
			return new int[] { -1, -1 };
		}
	}

	@Override
	public boolean isSkipped(Context context, long now) {
		long lastNotifShowTime = LauncherPreferences.getInstance().getNewsNotifShowTime();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(lastNotifShowTime);
		int showDay = calendar.get(Calendar.DAY_OF_YEAR);
		calendar.setTimeInMillis(now);
		int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
		// Only the day of the year is compared, so a notification shown earlier today makes
		// execute return without doing anything.
		return showDay == currentDay;
	}
}
