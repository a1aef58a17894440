/*
 * Refreshes the notification when the app's pattern change broadcast arrives, using the service's
 * stored level and charging state, only while notifications are enabled and the screen is on; the
 * intent is not read.
 */
package com.nd.hilauncherdev.myphone.battery.service;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

class PatternChangeReceiver extends HiBroadcastReceiver {

    PatternChangeReceiver(BatteryNotificationService service) {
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
