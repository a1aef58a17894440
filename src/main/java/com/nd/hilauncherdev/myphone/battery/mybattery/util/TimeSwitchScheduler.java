/*
 * Turns a time switch into two AlarmManager broadcasts to TimeSwitchReceiver, one at its start
 * time and one at its end time. The extras tell the receiver which switch fired and whether it is
 * the start. Each PendingIntent's request code is timeId plus a fixed base, so cancelTimeSwitch
 * and scheduleAlarm can rebuild the same PendingIntent to cancel or replace an alarm. The
 * scheduling methods compute the next start and end from one shared clock reading and store the
 * pair as "start~end" through PatternManager. They can also confirm the times to the user in a
 * dialog. rescheduleAll hands all open switches to a background task.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.myphone.battery.mybattery.TimeSwitchActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.TimeSwitchReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TimeSwitchScheduler {

	public static final String EXTRA_TIME_ID = "time_id";
	public static final String EXTRA_TIME_FLAG = "time_flag";

	private static final long MILLIS_PER_SECOND = 1000;
	/**
	 * 86,400,000 ms, used both to push times to the next day and as the repeat interval.
	 */
	private static final long MILLIS_PER_DAY = 24 * 60 * 60 * MILLIS_PER_SECOND;

	/**
	 * Keeps the start and end PendingIntents of a switch distinct; for example, timeId 3 uses
	 * 10003 and 50003. They stay distinct while timeId is below 40000.
	 */
	private static final int START_REQUEST_CODE_BASE = 10000;
	private static final int END_REQUEST_CODE_BASE = 50000;

	/**
	 * Schedules the start and end alarms of a time switch.
	 *
	 * @param context
	 * @param timeSwitch
	 * @param showToast
	 *            whether to show the scheduled times in a dialog
	 */
	public static void scheduleTimeSwitch(Context context, TimeSwitch timeSwitch, boolean showToast) {
		// One clock reading serves both computations, so start and end are measured from the same
		// moment.
		Calendar calendar = Calendar.getInstance();
		/**
		 * schedule the alarm that starts the pattern.
		 */
		Intent startPatternIntent = buildAlarmIntent(context, timeSwitch, true);
		PendingIntent sp = PendingIntent.getBroadcast(context, timeSwitch.timeId + START_REQUEST_CODE_BASE,
				startPatternIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		long startMiilis = nextTriggerMillis(calendar, timeSwitch.startTime);
		// A repeat mask of "0000000" makes a one-shot alarm; any other mask repeats every day,
		// whichever days it marks.
		setAlarm(context, startMiilis, !timeSwitch.repeat.equals("0000000"), sp);

		/**
		 * schedule the alarm that ends the pattern.
		 */
		Intent endPatternIntent = buildAlarmIntent(context, timeSwitch, false);
		PendingIntent ep = PendingIntent.getBroadcast(context, timeSwitch.timeId + END_REQUEST_CODE_BASE, endPatternIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		long endMillis = nextTriggerMillis(calendar, timeSwitch.endTime);
		// The end must come after the start. For example, at 23:00 with start 22:00 and end 23:30,
		// the start is 23 h away but the end only 30 min, so the end moves a day later. Equal
		// times also add a day.
		if (startMiilis >= endMillis) {
			endMillis += MILLIS_PER_DAY;
		}
		setAlarm(context, endMillis, !timeSwitch.repeat.equals("0000000"), ep);

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		/**
		 * update start time and end time of TimeInterval.
		 */
		String startTimeInterval = startMiilis + "~" + endMillis;
		PatternManager manager = PatternManager.getInstance(context);
		manager.updateTimeSwitchExtra(startTimeInterval, timeSwitch.timeId);
		/**
		 * show a confirm dialog.
		 */
		if (showToast) {
			ViewFactory.createConfirmDialog(
					context,
					context.getString(2131296495),
					String.format(context.getString(2131297009), format.format(Long.valueOf(startMiilis)),
							format.format(Long.valueOf(endMillis))), new NoOpDialogListener(), true).show();
		}
	}

	/**
	 * Schedules the start and end alarms of a time switch and always shows
	 * the scheduled times in a dialog.
	 *
	 * @param timeSwitchActivity
	 * @param timeSwitch
	 */
	public static void scheduleTimeSwitchWithDialog(TimeSwitchActivity timeSwitchActivity, TimeSwitch timeSwitch) {
		// Same scheduling as scheduleTimeSwitch, but the dialog is always shown and its button
		// listener is given the activity.
		Calendar calendar = Calendar.getInstance();
		/**
		 * schedule the alarm that starts the pattern.
		 */
		Intent startPatternIntent = buildAlarmIntent(timeSwitchActivity, timeSwitch, true);
		PendingIntent sp = PendingIntent.getBroadcast(timeSwitchActivity, timeSwitch.timeId + START_REQUEST_CODE_BASE,
				startPatternIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		long startMiilis = nextTriggerMillis(calendar, timeSwitch.startTime);
		setAlarm(timeSwitchActivity, startMiilis, !timeSwitch.repeat.equals("0000000"), sp);

		/**
		 * schedule the alarm that ends the pattern.
		 */
		Intent endPatternIntent = buildAlarmIntent(timeSwitchActivity, timeSwitch, false);
		PendingIntent ep = PendingIntent.getBroadcast(timeSwitchActivity, timeSwitch.timeId + END_REQUEST_CODE_BASE,
				endPatternIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		long endMillis = nextTriggerMillis(calendar, timeSwitch.endTime);
		if (startMiilis >= endMillis) {
			endMillis += MILLIS_PER_DAY;
		}
		setAlarm(timeSwitchActivity, endMillis, !timeSwitch.repeat.equals("0000000"), ep);

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		/**
		 * update start time and end time of TimeInterval.
		 */
		String startTimeInterval = startMiilis + "~" + endMillis;
		PatternManager manager = PatternManager.getInstance(timeSwitchActivity);
		manager.updateTimeSwitchExtra(startTimeInterval, timeSwitch.timeId);
		/**
		 * show a confirm dialog.
		 */
		ViewFactory.createConfirmDialog(
				timeSwitchActivity,
				timeSwitchActivity.getString(2131296495),
				String.format(timeSwitchActivity.getString(2131297009),
						format.format(Long.valueOf(startMiilis)), format.format(Long.valueOf(endMillis))),
				new DialogFinishListener(timeSwitchActivity), true).show();
	}

	/**
	 * Rebuilds PendingIntents with the same request codes and target component; PendingIntent
	 * matching ignores extras, so these cancel the alarms set earlier.
	 */
	public static void cancelTimeSwitch(Context context, TimeSwitch timeSwitch) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent startPatternIntent = buildAlarmIntent(context, timeSwitch, true);
		PendingIntent sp = PendingIntent.getBroadcast(context, timeSwitch.timeId + START_REQUEST_CODE_BASE,
				startPatternIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		am.cancel(sp);

		Intent endPatternIntent = buildAlarmIntent(context, timeSwitch, false);
		PendingIntent ep = PendingIntent.getBroadcast(context, timeSwitch.timeId + END_REQUEST_CODE_BASE, endPatternIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(ep);
	}

	private static void setAlarm(Context context, long startMiilis, boolean repeat, PendingIntent sp) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (!repeat) {
			// RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
			am.set(AlarmManager.RTC_WAKEUP, startMiilis, sp);
		} else {
			// After the first trigger, the alarm repeats once a day.
			am.setRepeating(AlarmManager.RTC_WAKEUP, startMiilis, MILLIS_PER_DAY, sp);
		}
	}

	private static Intent buildAlarmIntent(Context context, TimeSwitch timeSwitch, boolean startPattern) {
		Intent intent = new Intent(context, TimeSwitchReceiver.class);
		intent.putExtra(EXTRA_TIME_ID, timeSwitch.timeId);
		intent.putExtra(EXTRA_TIME_FLAG, startPattern);
		return intent;
	}

	/**
	 * time must be "H:mm" or "HH:mm"; anything else throws. Returns the epoch millis of the next
	 * occurrence, one second past the minute. A time equal to the current minute goes to tomorrow.
	 */
	private static long nextTriggerMillis(Calendar calendar, String time) {
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMin = calendar.get(Calendar.MINUTE);

		String[] sArr = time.split(":");
		int triggerHour = Integer.parseInt(sArr[0]);
		int triggerMin = Integer.parseInt(sArr[1]);

		long diffMillis;
		// The time has already passed today. For example, at 14:10 with trigger 09:50, the gap is
		// 5·3600 − 40·60 = 15600 s, so the result is a day minus 4h20m, which is 19h40m.
		if (currentHour > triggerHour) {
			diffMillis = MILLIS_PER_DAY
					- ((currentHour - triggerHour) * 60 * 60 + (currentMin - triggerMin) * 60) * MILLIS_PER_SECOND;
		} else if (currentHour == triggerHour && currentMin >= triggerMin) {
			diffMillis = MILLIS_PER_DAY - (currentMin - triggerMin) * 60 * MILLIS_PER_SECOND;
		} else {
			// Later today; a negative minute term is absorbed by the hours, so 09:50 to 10:10
			// gives 3600 − 2400 = 1200 s.
			diffMillis = ((triggerHour - currentHour) * 60 * 60 + (triggerMin - currentMin) * 60) * MILLIS_PER_SECOND;
		}

		// Rebases the offset onto now with the current seconds removed, so the alarm lands on the
		// minute, then adds one second.
		diffMillis += (calendar.getTimeInMillis() - calendar.get(Calendar.SECOND) * 1000) + 1000;
		return diffMillis;
	}

	/**
	 * Uses the same request-code scheme as scheduleTimeSwitch, so it replaces that switch's
	 * existing start or end alarm instead of adding another.
	 */
	public static void scheduleAlarm(Context context, TimeSwitch timeSwitch, long triggerAtMillis, boolean repeatFlag,
			boolean isStart) {
		int REQUEST_CODE_BASE = isStart ? START_REQUEST_CODE_BASE : END_REQUEST_CODE_BASE;
		Intent intent = buildAlarmIntent(context, timeSwitch, isStart);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, timeSwitch.timeId + REQUEST_CODE_BASE, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		setAlarm(context, triggerAtMillis, repeatFlag, pendingIntent);

	}

	public static void rescheduleAll(Context context) {
		PatternManager patternManager = PatternManager.getInstance(context);
		// The open switches are read on the calling thread; only the rescheduling work is handed
		// to ThreadUtil2.
		List<TimeSwitch> timeSwitches = patternManager.getOpenTimeSwitches();

		ThreadUtil2.execute(new TimeSwitchRescheduleTask(timeSwitches, context));
	}
}
