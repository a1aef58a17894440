/*
 * Tracks screen on and off for the service and refreshes the notification at once on screen on;
 * while notifications are disabled both events are ignored and screenOn keeps its value.
 */
package com.nd.hilauncherdev.myphone.battery.service;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

class ScreenStateReceiver extends HiBroadcastReceiver {

    ScreenStateReceiver(BatteryNotificationService service) {
        this.service = service;
    }

    final BatteryNotificationService service;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (service.notifyEnabled) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                // screenOn is set before the refresh, and the last argument is true here where
                // every other shown caller passes false.
                service.screenOn = true;
                //点亮屏幕首先刷新Notification数据
                DeviceToggles.updateBatteryInfo(service.appContext,
                        service.batteryLevel,
                        service.charging, true);
            } else {
                // Any other action clears screenOn; the service's filter delivers only screen off
                // besides screen on.
                service.screenOn = false;
            }
        }
    }
}
