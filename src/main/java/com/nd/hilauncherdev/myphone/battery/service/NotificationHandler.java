/*
 * Refreshes the notification for any message it handles, ignoring the message contents, when
 * notifications are enabled and the screen is on; BatteryNotificationService gives it to its
 * brightness, mobile data and airplane mode observers.
 */
package com.nd.hilauncherdev.myphone.battery.service;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

class NotificationHandler extends Handler {

    NotificationHandler(BatteryNotificationService service) {
        this.service = service;
    }
    

    final BatteryNotificationService service;

    @Override
    public void handleMessage(Message msg) {
        //系统参数变化时刷新Notification数据
        if (service.notifyEnabled && service.screenOn) {
            DeviceToggles.updateBatteryInfo(service.appContext,
                    service.batteryLevel,
                    service.charging, false);
        }
    }
}
