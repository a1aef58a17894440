/*
 * Refreshes the notification when the app's "Filter_Battery_Change" broadcast arrives, reusing the
 * level and charging state the service already holds; the intent's extras are never read.
 */
package com.nd.hilauncherdev.myphone.battery.service;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

class BatteryFilterReceiver extends HiBroadcastReceiver {

    BatteryFilterReceiver(BatteryNotificationService service) {
        this.service = service;
    }

    final BatteryNotificationService service;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (service.notifyEnabled && service.screenOn) {
            DeviceToggles.updateBatteryInfo(context, service.batteryLevel,
                    service.charging, false);
        }
    }
}
