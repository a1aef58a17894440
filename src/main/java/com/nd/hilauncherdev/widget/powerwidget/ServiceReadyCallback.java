/*
 * Runs once the battery service connection is ready. It copies the charging state into the static
 * charging flag and the remaining time into the widget. It then marks text and icon for refresh
 * and redraws both.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import com.nd.hilauncherdev.myphone.battery.mybattery.service.ServiceCallback;

class ServiceReadyCallback implements ServiceCallback {
    final PowerWidgetView widget;

    ServiceReadyCallback(PowerWidgetView view) {
        widget = view;
    }

    @Override
    public void onServiceReady() {
        PowerWidgetView.charging = widget.batteryServiceConnection.isCharging();
        widget.remainingTime = widget.batteryServiceConnection.getRemainingTime();
        // Both flags are set before the redraw calls, so they are already true when refreshStatus
        // and updateBatteryIcon run.
        widget.needsTextRefresh = true;
        widget.needsIconRefresh = true;
        widget.refreshStatus();
        widget.updateBatteryIcon();
    }
}
