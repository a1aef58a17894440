package com.nd.hilauncherdev.myphone.battery.service;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

/**
 * Redraws the notification when a toggle without a receiver of its own changes: Bluetooth and
 * the location providers. Nothing happens while disabled or with the screen off.
 */
class ExtraStateReceiver extends HiBroadcastReceiver {

    ExtraStateReceiver(BatteryNotificationService service) {
        this.service = service;
    }

    final BatteryNotificationService service;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (service.notifyEnabled && service.screenOn) {
            DeviceToggles.updateBatteryInfo(service.appContext,
                    service.batteryLevel,
                    service.charging, false);
        }
    }
}
