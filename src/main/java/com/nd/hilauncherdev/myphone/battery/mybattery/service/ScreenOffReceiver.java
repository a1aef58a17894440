/*
 * Prepares for screen lock on each screen-off broadcast, which BatteryService registers it for.
 * With LockMemory on, it saves the freed memory and app counts for UserPresentReceiver to show
 * later. With LockWifi on, it saves whether Wi-Fi and master sync are on and then turns them off,
 * so the later restore only re-enables what was on. Last, it starts a new battery update thread if
 * ten minutes have passed since the previous one.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;
import com.nd.hilauncherdev.myphone.battery.mybattery.SettingsPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;

class ScreenOffReceiver extends BroadcastReceiver {

    final BatteryService service;

    ScreenOffReceiver(BatteryService batteryservice) {
        service = batteryservice;
    }

    public void onReceive(Context context, Intent intent) {
        if (SettingsPrefs.getInstance(service.context).getBoolean("LockMemory", false)) {
            int[] res = BatteryUtil.getInstance(context).getFreedResources();
            BatterySettings.getInstance(context).putInt3("LockMemoryClean", res[0]);
            BatterySettings.getInstance(context).putInt3("LockAppClean", res[1]);
        }
        if (SettingsPrefs.getInstance(service.context).getBoolean("LockWifi", false)) {
            final boolean isOpen = DeviceToggles.getWifiState(context) == 1 ? true : false;
            final boolean isSyncOpen = DeviceToggles.isMasterSyncEnabled();
            BatterySettings.getInstance(context).putBoolean3(
                    "SettingLockWifiState", isOpen);
            BatterySettings.getInstance(context).putBoolean3(
                    "SettingLockAutoSyncState",
                    isSyncOpen);
            if (isOpen)
                DeviceToggles.switchWifi(context, false);

            if (isSyncOpen) {
                DeviceToggles.setMasterSync(context, false);
            }
        }
        // Screen-off doubles as a refresh trigger; startUpdateThread resets the timer, so further
        // screen-offs within ten minutes start nothing.
        if (service.isRefreshDue()) {
            service.startUpdateThread();
        }
    }
}
