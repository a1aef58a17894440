/*
 * Copies the battery level and plugged-in state from each ACTION_BATTERY_CHANGED intent into the
 * service's shared fields and refreshes the notification, only while notifications are enabled and
 * the screen is on.
 */
package com.nd.hilauncherdev.myphone.battery.service;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

class BatteryChangedReceiver extends HiBroadcastReceiver {

    BatteryChangedReceiver(BatteryNotificationService service) {
        this.service = service;
    }

    final BatteryNotificationService service;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With the screen off the broadcast is ignored entirely, so batteryLevel and charging keep
        // their last values until a later broadcast arrives with the screen on.
        if (service.notifyEnabled && service.screenOn) {
            service.batteryLevel = DeviceToggles.getLevelPercent(intent);
            service.charging = DeviceToggles.isPluggedIn(intent);
            DeviceToggles.updateBatteryInfo(context, service.batteryLevel,
                    service.charging, false);
        }
    }
}
