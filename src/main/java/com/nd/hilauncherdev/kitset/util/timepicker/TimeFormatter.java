package com.nd.hilauncherdev.kitset.util.timepicker;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * 时间、时长与大小的显示，以及时间选择框
 */
public class TimeFormatter {

	/** HH:mm */
	public static String format(int hour, int minute) {
		return String.format(Locale.US, "%02d:%02d", hour, minute);
	}

	/** 解析 HH:mm，格式不对时为 0:00 */
	public static int[] parseTime(String time) {
		try {
			String[] parts = time.trim().split(":");
			return new int[] {Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
		} catch (Exception e) {
			return new int[] {0, 0};
		}
	}

	public static void showTimePicker(Context context, int hour, int minute, final TimePickCallback callback) {
		new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int h, int m) {
				callback.onTimePicked(h, m);
			}
		}, hour, minute, true).show();
	}

	/** 毫秒时长，如 1:02:03 */
	public static String formatDuration(Context context, double millis) {
		return DateUtils.formatElapsedTime((long) (millis / 1000));
	}

	/** 字节数，如 1.5 MB */
	public static String formatSize(Context context, double bytes) {
		return Formatter.formatFileSize(context, (long) bytes);
	}
}
