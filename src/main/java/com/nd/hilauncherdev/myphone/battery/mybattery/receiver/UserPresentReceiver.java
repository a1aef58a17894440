/*
 * Reports screen-lock cleanup and restores radios when its broadcast arrives. With the LockMemory
 * option on, it toasts the amount freed right now. If that is zero, it falls back to the amount
 * ScreenOffReceiver saved under LockMemoryClean, then broadcasts the cleaner action. With LockWifi
 * on, it switches Wi-Fi and master sync back on when they are off and the states saved at
 * screen-off say they were on.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.receiver;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.mybattery.SettingsPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;

public class UserPresentReceiver extends HiBroadcastStaticReceiver {
	@Override
	public void onReceiveHandler(Context context, Intent intent) {
		try {
			if (SettingsPrefs.getInstance(context).getBoolean("LockMemory", false)) {
				final int cleanMemory = BatteryUtil.getInstance(context).getFreedResources()[0];
				if (cleanMemory > 0) {
					Toast.makeText(context, String.format(context.getString(2131296874), cleanMemory), Toast.LENGTH_SHORT).show();
				} else {
					final int memory = BatterySettings.getInstance(context).getInt("LockMemoryClean", 0);
					if (memory > 0) {
						Toast.makeText(context, String.format(context.getString(2131296874), memory), Toast.LENGTH_SHORT).show();
						// Zeroing both saved counters keeps the same amount from being toasted
						// again on the next delivery.
						BatterySettings.getInstance(context).putInt3("LockMemoryClean", 0);
						BatterySettings.getInstance(context).putInt3("LockAppClean", 0);
					}
				}
				context.sendBroadcast(new Intent("com.nd.pandahome.cleaner"));
			}
			if (SettingsPrefs.getInstance(context).getBoolean("LockWifi", false)) {
				final boolean isOpen = DeviceToggles.getWifiState(context) == 1 ? true : false;
				final boolean isSyncOpen = DeviceToggles.isMasterSyncEnabled();
				// Both saved states default to true, so if nothing was saved yet, an off radio is
				// switched on.
				final boolean isOpenSetting = BatterySettings.getInstance(context).getBoolean("SettingLockWifiState", true);
				final boolean isSyncOpenSetting = BatterySettings.getInstance(context).getBoolean("SettingLockAutoSyncState", true);
				if (isOpenSetting && !isOpen) {
					DeviceToggles.switchWifi(context, true);
				}
				if (isSyncOpenSetting && !isSyncOpen) {
					DeviceToggles.setMasterSync(context, true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
