/*
 * Toggles Bluetooth through SystemToggler, then submits analytics event 61700407 with the toggle's
 * index as a string.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

public class BluetoothToggleItem extends ToggleItem {

	public BluetoothToggleItem(AppInfo launcherInfo) {
		super(launcherInfo);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void apply(Context context, int index) {
		// The toggle runs first, so the event is recorded only when this call returns normally.
		SystemToggler.toggleBluetooth(context);
		
		/*
		 * 这是计数点，添加蓝牙
		 * */
		HiAnalytics.submitEvent(context, 61700407, Integer.toString(index));
	}
}
