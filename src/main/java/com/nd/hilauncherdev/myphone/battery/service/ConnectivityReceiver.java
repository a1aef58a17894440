/*
 * Refreshes the battery notification on each connectivity change while notifications are enabled
 * and the screen is on, reusing the service's stored level and charging state.
 */
package com.nd.hilauncherdev.myphone.battery.service;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

class ConnectivityReceiver extends HiBroadcastReceiver {

    ConnectivityReceiver(BatteryNotificationService service) {
        this.service = service;
    }

    final BatteryNotificationService service;

    @Override
    public void onReceive(Context context, Intent intent) {
        //系统参数变化时刷新Notification数据
        if (service.notifyEnabled && service.screenOn) {
            // Passes the service's appContext rather than the context argument of onReceive.
            DeviceToggles.updateBatteryInfo(service.appContext,
                    service.batteryLevel,
                    service.charging, false);
        }
    }
}
