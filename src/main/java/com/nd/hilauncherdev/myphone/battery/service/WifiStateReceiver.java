/*
 * Refreshes the notification on every Wi-Fi state change while notifications are enabled and the
 * screen is on, using the service's stored level and charging state rather than the intent.
 */
package com.nd.hilauncherdev.myphone.battery.service;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

class WifiStateReceiver extends HiBroadcastReceiver {

    WifiStateReceiver(BatteryNotificationService service) {
        this.service = service;
    }

    final BatteryNotificationService service;

    @Override
    public void onReceive(Context context, Intent intent) {
        //系统参数变化时刷新Notification数据
        if (service.notifyEnabled && service.screenOn) {
            DeviceToggles.updateBatteryInfo(context, service.batteryLevel,
                    service.charging, false);
        }
    }
}
