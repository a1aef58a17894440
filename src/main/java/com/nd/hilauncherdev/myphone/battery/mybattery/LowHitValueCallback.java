/*
 * Selection callback that shows the chosen id with a percent sign as the trigger-value summary and
 * saves it as the low-battery trigger value.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import java.util.List;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectCallback;

class LowHitValueCallback implements SelectCallback{
	
	final BatterySettingLowHitActivity activity;
	
	LowHitValueCallback(
			BatterySettingLowHitActivity batterySettingLowHitActivity2) {
		activity = batterySettingLowHitActivity2;
	}

	public void onSelect(PatternItem item, List items) {
		if (item != null) {
			// Set before the try, so the summary changes even when parsing fails below; for id
			// "30" it shows "30%" and stores 30.
			activity.triggerValuePref.setSummary(item.id
					+ "%");
			try {
				// 设置显示的文字
				activity.triggerValuePref
						.setSummary(item.id + "%");
				// 设置实际值
				int value = Integer.parseInt(item.id);
				SettingsPrefs.getInstance(activity)
						.setLowhitValue(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
