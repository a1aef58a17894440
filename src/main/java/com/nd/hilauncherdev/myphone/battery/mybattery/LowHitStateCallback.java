/*
 * Selection callback that shows the chosen item's name as the enable-mode preference summary and
 * saves the item's id, parsed as an int, as the low-battery switch mode.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import java.util.List;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectCallback;

class LowHitStateCallback implements SelectCallback{
	
	final BatterySettingLowHitActivity activity;
	
	LowHitStateCallback(BatterySettingLowHitActivity lowHitActivity) {
		activity = lowHitActivity;
	}

	public void onSelect(PatternItem item, List items) {
		if (item != null) {
			activity.enableModePref.setSummary(item.name);
			try {
				// A non-numeric id throws here, after the summary has already changed, so nothing
				// is saved.
				int value = Integer.parseInt(item.id);
				SettingsPrefs.getInstance(activity).setLowhitSwitchMode(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
