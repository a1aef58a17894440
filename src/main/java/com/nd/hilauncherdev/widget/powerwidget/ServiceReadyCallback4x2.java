/*
 * Runs when the battery service connection for PowerWidgetView4x2 is ready. It stores the charging
 * state in the static flag and the remaining time in the widget, sets both refresh flags, then
 * redraws the status and the icon.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import com.nd.hilauncherdev.myphone.battery.mybattery.service.ServiceCallback;

class ServiceReadyCallback4x2 implements ServiceCallback {
    final PowerWidgetView4x2 widget4x2;

    ServiceReadyCallback4x2(PowerWidgetView4x2 view) {
        widget4x2 = view;
    }

    @Override
    public void onServiceReady() {
        PowerWidgetView4x2.charging = widget4x2.batteryServiceConnection.isCharging();
        widget4x2.remainingTime = widget4x2.batteryServiceConnection.getRemainingTime();
        // The flags are raised before the two redraw calls that follow, so they are already set
        // when those calls run.
        widget4x2.needsTextRefresh = true;
        widget4x2.needsIconRefresh = true;
        widget4x2.refreshStatus();
        widget4x2.updateBatteryIcon();
    }
}
