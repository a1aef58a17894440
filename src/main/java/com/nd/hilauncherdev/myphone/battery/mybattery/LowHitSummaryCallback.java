/*
 * Selection callback that writes the chosen percentage into two preference summaries and then
 * saves it as the low-battery switch value.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import java.util.List;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectCallback;

class LowHitSummaryCallback implements SelectCallback{
	
	final BatterySettingLowHitActivity activity;
	
	LowHitSummaryCallback(
			BatterySettingLowHitActivity batterySettingLowHitActivity) {
		activity = batterySettingLowHitActivity;
	}

	public void onSelect(PatternItem item, List items) {
		if (item != null) {
			try {
				// 修改电量标题
				activity.powerBelowPref.setSummary(item.id + "%");
				// 自动省电界面概述
				activity.autoEnergySavingPref
						.setSummary(String.format(
								activity.getString(R.string.power_saving_summary),
								item.id + "%"));
				// The id doubles as the percentage, so "20" shows "20%" and saves 20; a
				// non-numeric id updates both summaries but throws here before anything is saved.
				int value = Integer.parseInt(item.id);
				SettingsPrefs.getInstance(activity)
						.setLowhitSwitchValue(value);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
