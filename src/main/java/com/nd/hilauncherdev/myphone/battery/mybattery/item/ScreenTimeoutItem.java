/*
 * Battery-saving item that sets the screen-off timeout to 30 on reclaim and counts as recommended
 * while the timeout is at most 30 and not 0.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.item;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

/**
 * 调节屏幕自动关闭时间
 */
public class ScreenTimeoutItem extends AbstractBatteryItem {

	public static final String SCREEN_TIMEOUT_TYPE = "screen_timeout";

	private Context context;
	public static boolean hasReclaimed = false;

	public ScreenTimeoutItem(Context context) {
		this.context = context;
	}

	public boolean isSupported() {
		return true;
	}

	@Override
	public String getTitle() {
		return context.getString(2131296952);
	}

	@Override
	public long reclaim() {

		// 设置自动锁屏时间为30秒
		DeviceToggles.setScreenOffTimeout(context, 30);
		hasReclaimed = true;
		return 0;
	}

	@Override
	public boolean isRecommended() {
		// 推荐时间小于等于30秒
		int screenTime = DeviceToggles.getScreenOffTimeout(context);
		// A timeout of 15 returns true and 60 returns false; 0 is excluded explicitly and returns
		// false, while negative values pass.
		return screenTime <= 30 && screenTime != 0;
	}

}
