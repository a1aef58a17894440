/*
 * Battery-saving item for the locked apps held by the KillProcessManager singleton: reclaim kills
 * those processes, and a click opens MyBatteryPowerAppActivity. getTitle appends the saved amount
 * in parentheses when it is positive, for example "(3)", and caches that amount. isRecommended
 * reads the cache, so the title must be built before the recommendation is checked.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.item;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.menu.power.MenuConfig;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryPowerAppActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.KillProcessManager;

import java.util.List;

/**
 * 加锁应用
 */
public class CustomerAppItem extends AbstractBatteryItem {
	public static final String CUSTOMER_APP_TYPE = "customer_app";
	public static final String CUSTOMER_APP_ACTION = "com.android.pandahome2.bs.optimize.customer_app";

	private Context context;
	private KillProcessManager appManager;
	public static boolean hasReclaimed = false;
	
	/**
	 * Set only by getTitle; until then it stays 0, so isRecommended returns true.
	 */
	private long cachedSavedAmount = 0;

	public CustomerAppItem(Context context) {
		this.context = context;
		this.appManager = KillProcessManager.getInstance();
	}
	
	@Override
	public String getTitle() {
		cachedSavedAmount = getSavedAmount();
		return cachedSavedAmount > 0
				? context.getString(2131296911) + "(" + getSavedAmount() + ")"
				: context.getString(2131296911);
	}

	@Override
	public long reclaim() {
		long speed = 0;
		List lockedItems = appManager.lockedItems;
		// A null or empty locked list skips the kill, returns 0 and leaves hasReclaimed unchanged.
		if (lockedItems != null && lockedItems.size() > 0) {
			// System processes are included only when the device is rooted and a super shell is
			// available; otherwise killProcesses receives false.
			boolean includeSystemProcess = DeviceInfo.isRooted() && MenuConfig.isSuperShellAvailable();
			speed = appManager.killProcesses(context, lockedItems, null, includeSystemProcess);
			hasReclaimed = true;

		}
		return speed;
	}

	@Override
	public void onClick() {
		super.onClick();
		Intent intent = new Intent();
		intent.setClass(context, MyBatteryPowerAppActivity.class);
		context.startActivity(intent);
	}

	@Override
	public boolean isRecommended() {
		return cachedSavedAmount < 1;
	}
}
