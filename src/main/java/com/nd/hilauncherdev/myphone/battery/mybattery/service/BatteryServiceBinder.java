/*
 * Binder handed out by BatteryService.onBind; both calls read the service's static fields, the
 * charging flag and the countdown in milliseconds.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import com.dalneno.android.launcher91.IBatteryService;

class BatteryServiceBinder extends IBatteryService.Stub {

    final BatteryService service;

    BatteryServiceBinder(BatteryService batteryservice) {
        service = batteryservice;
    }

    public boolean getIsTrikle() {
        return BatteryService.trickle;
    }

    public long getShowTime() {
        return BatteryService.showTime;
    }
}
