/*
 * Receives broadcasts for PowerWidgetView. Intents that are null, or that have a null or empty
 * action, are ignored. Battery mode changes, connectivity changes, Wi-Fi state changes and the
 * spring.off broadcast trigger a redraw, and spring.off also updates the icon. Battery level
 * broadcasts write the shared static batteryLevel, then refresh the status, the percentage title
 * and the icon. ACTION_BATTERY_CHANGED is deduplicated against previousLevel, while
 * Filter_Battery_Change always redraws.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

class PowerWidgetReceiver extends HiBroadcastReceiver {
    final PowerWidgetView widget;

    PowerWidgetReceiver(PowerWidgetView view) {
        widget = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        String action = intent.getAction();
        // An empty action is treated like a missing one and dropped before any comparison.
        if (action == null || "".equals(action))
            return;

        if ("com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast".equals(action)) {
            widget.refreshStatus();
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            widget.refreshStatus();
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            widget.refreshStatus();
        } else if ("com.nd.android.pandahome.external.spring.off".equals(action)) {
            // Of the non-level broadcasts, only spring.off also redraws the battery icon.
            widget.refreshStatus();
            widget.updateBatteryIcon();
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // batteryLevel is static and is updated on every broadcast. The view redraws only when
            // the level differs from previousLevel, so 57 after 57 is skipped.
            PowerWidgetView.batteryLevel = DeviceToggles.getLevelPercent(intent);
            if (widget.previousLevel != PowerWidgetView.batteryLevel) {
                widget.refreshStatus();
                widget.titleText.setText(PowerWidgetView.batteryLevel + "%");
                widget.updateBatteryIcon();
                // previousLevel is stored after the redraw, so the next broadcast at the same
                // level is skipped.
                widget.previousLevel = PowerWidgetView.batteryLevel;
            }
        } else if ("Filter_Battery_Change".equals(action)) {
            // This path neither checks nor updates previousLevel. A later ACTION_BATTERY_CHANGED
            // therefore compares against the last level it saw itself, and may redraw again at the
            // same level.
            PowerWidgetView.batteryLevel = DeviceToggles.getLevelPercent(intent);
            widget.refreshStatus();
            widget.titleText.setText(PowerWidgetView.batteryLevel + "%");
            widget.updateBatteryIcon();
        }
    }
}
