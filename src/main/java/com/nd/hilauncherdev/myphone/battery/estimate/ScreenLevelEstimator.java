/*
 * Estimates remaining battery time with a flat drain model. screenFactor picks a weight from the
 * battery parameter, or from the stored screen_level when there is none. estimateFromLevel scales
 * it to a daily figure, subtracts the drains for current settings and for each toggle that is on,
 * then scales by level. estimateFromPattern always returns 0.
 */
package com.nd.hilauncherdev.myphone.battery.estimate;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

/**
 * 根据屏幕倍数估算电量待机时间
 */
public class ScreenLevelEstimator implements Estimator {

	private Context context;

	public ScreenLevelEstimator(Context context) {
		this.context = context;
	}

	/**
	 * 根据屏幕倍数和其他信息估计待机时间. 1.假设恒定方式放电 2.加权不同状态时的periodDrain
	 * 
	 * @param level
	 *            当前电量
	 * @return 当前电量下还能待机的时间
	 */
	@Override
	public long estimateFromLevel(int level) {
		// 屏幕倍数，将其应用在待机差异的修正的过程中
		double beTimes = screenFactor(context, level);

		// 计算日耗电情况
		long dayDrain = (long) (beTimes * 24 * 60);

		// 扣除各设置项和开关状态对应的耗电
		long periodDrain = dayDrain
				- DeviceToggles.getDelayForSetting("screen_bright",
						DeviceToggles.getBrightness(context))
				- DeviceToggles.getDelayForSetting("auto_lock_time",
						DeviceToggles.getScreenOffTimeout(context))
				- DeviceToggles.getDelayForSetting("ring_size",
						DeviceToggles.getMediaVolume(context));

		if (DeviceToggles.isMobileDataSettingOn(context))
			periodDrain -= DeviceToggles.getDelayForKey("wap");
		if (DeviceToggles.getWifiState(context) == 1)
			periodDrain -= DeviceToggles.getDelayForKey("wifi");

		if (DeviceToggles.getBluetoothState(context) == 1)
			periodDrain -= DeviceToggles.getDelayForKey("bluetooth");

		if (DeviceToggles.getVibrateSetting2(context) == 1)
			periodDrain -= DeviceToggles.getDelayForKey("vibrate");
		if (DeviceToggles.getHapticFeedback(context) == 1)
			periodDrain -= DeviceToggles.getDelayForKey("touch_vibrate");

		if (DeviceToggles.isMasterSyncEnabled())
			periodDrain -= DeviceToggles.getDelayForKey("sync");

		// For example, with no battery parameter and screen_level at its default 1.0, level 50
		// gives a weight of 1.5 and a dayDrain of 1.5 × 1440 = 2160. The deductions lower that
		// before it is scaled by level / 100 and 60000.
		return periodDrain * (level) / 100 * 60 * 1000;
	}

	/**
	 * 根据当前电量所在区间，对电池参数(没有时对屏幕倍数)加权
	 ***/
	private double screenFactor(Context context, int level) {
		float batteryParam = DeviceToggles.getBatteryParam(context);
		double beTimes;

		// Weights by level band: 20 or below uses 0.9 (or 1.4 × screen_level), and 81–100 uses 1.0
		// (or 1.6). Everything else, including values above 100, uses 0.95 (or 1.5).
		if (batteryParam != -1) {
			double param = batteryParam;
			if (level <= 20)
				beTimes = 0.9f * param;
			else if (level > 80 && level <= 100)
				beTimes = 1.0f * param;
			else
				beTimes = 0.95f * param;
		} else {
			if (level <= 20)
				beTimes = 1.4 * screenLevel(context);
			else if (level > 80 && level <= 100)
				beTimes = 1.6 * screenLevel(context);
			else
				beTimes = 1.5 * screenLevel(context);
		}
		return beTimes;
	}

	private double screenLevel(Context context) {
		return BatterySettings.getInstance(context).getFloat("screen_level", 1.0F);
	}

	@Override
	public long estimateFromPattern(Pattern pattern) {
		return 0;
	}

}
