/*
 * Battery-saving item that lowers screen brightness to DIM_BRIGHTNESS on reclaim and reports
 * itself recommended while brightness is already at or below 79.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.item;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

/**
 * 调节屏幕亮度
 */
public class BrightnessItem extends AbstractBatteryItem {

	public static final String SCREEN_BRIGHTNESS_TYPE = "screen_bright";

	private static final int DIM_BRIGHTNESS = 31;

	private Context context;
	public static boolean hasReclaimed = false;

	public BrightnessItem(Context context) {
		this.context = context;
	}

	public boolean isSupported() {
		return true;
	}

	@Override
	public String getTitle() {
		return context.getString(2131296950);
	}

	@Override
	public long reclaim() {
		DeviceToggles.setBrightness(context, DIM_BRIGHTNESS);
		hasReclaimed = true;
		return 0;
	}

	/**
	 * The bound is 31 + 48 = 79, so a brightness of 60 returns true and 120 returns false. The
	 * value that reclaim sets, DIM_BRIGHTNESS (31), lies inside this bound.
	 */
	@Override
	public boolean isRecommended() {
		// 默认亮度设置为小于 40%
		return DeviceToggles.getBrightness(context) <= 31 + 48;

	}
}
