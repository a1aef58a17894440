/*
 * Once-a-day reminder that requests a promotional theme at a preferred time read from preferences
 * as "H:m". The preference getter is named OrDefault, but an empty value still turns the checks
 * off here. A run is skipped when the theme notification time falls on today's day of the year.
 * Otherwise it fires at the exact minute, or later that day once more than an hour has passed
 * since the last notification time.
 */
package com.nd.hilauncherdev.schedule;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hilauncherdev.framework.PushNotifHelper;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;

import java.util.Calendar;

public class PeriodicPromptTask extends BaseReminderTask {

	@Override
	public void execute(Context context) {
		long now = System.currentTimeMillis();
		if (isSkipped(context, now)) {
			return;
		}
		// Matches the exact minute; for example, a window of 9:00 and a current time of 9:00.
		if (isAtWindow(now)) {
			PushNotifHelper.requestPromoTheme(context);
		} else if (isAfterWindow(now)) {
			long lastShowTime = LauncherPreferences.getInstance().getLastNotifShowTime();
			if (now - lastShowTime > 1000 * 60 * 60) {
				PushNotifHelper.requestPromoTheme(context);
			}
		}
	}

	private boolean isAfterWindow(long now) {
		int[] window = getWindow();
		int[] hourAndMinute = getHourAndMinute(now);
		if (window == null || hourAndMinute == null || window.length != 2 || hourAndMinute.length != 2) {
			return false;
		}
		// {-1, -1} from getWindow means no usable time, so nothing counts as after it.
		if (window[0] < 0 || window[1] < 0) {
			return false;
		}
		// For example, 9:01 or 10:00 is after 9:00, while 8:59 and 9:00 are not.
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
		String pushThemeTime = LauncherPreferences.getInstance().getPushThemeTimeOrDefault();
		if (TextUtils.isEmpty(pushThemeTime)) {
			return new int[] { -1, -1 };
		}
		// "9:00" yields {"9","00"}, which parses to {9, 0}; any other number of parts gives {-1,
		// -1}.
		String[] times = pushThemeTime.split(":");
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
		long lastNotifShowTime = LauncherPreferences.getInstance().getThemeNotifShowTime();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(lastNotifShowTime);
		int showDay = calendar.get(Calendar.DAY_OF_YEAR);
		calendar.setTimeInMillis(now);
		int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
		// Returning true here makes execute do nothing for the rest of that day of the year.
		return showDay == currentDay;
	}
}
