package com.nd.hilauncherdev.kitset.util.timepicker;

/**
 * 选定时间后的回调
 */
public interface TimePickCallback {

	void onTimePicked(int hour, int minute);
}
