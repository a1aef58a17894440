/*
 * Receives broadcasts for PowerWidgetView4x2 and mirrors the smaller widget's receiver. Null
 * intents and empty actions are dropped. Mode, connectivity, Wi-Fi and spring.off broadcasts
 * redraw the widget. Level broadcasts update the static batteryLevel, the percentage title and the
 * icon, and Filter_Battery_Change also passes the whole intent to updateFromIntent.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.battery.database.DeviceToggles;

class PowerWidgetReceiver4x2 extends HiBroadcastReceiver {
    final PowerWidgetView4x2 widget4x2;

    PowerWidgetReceiver4x2(PowerWidgetView4x2 view) {
        widget4x2 = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null || "".equals(action)) return;

        if ("com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast".equals(action)) {
            widget4x2.refreshStatus();
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            widget4x2.refreshStatus();
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            widget4x2.refreshStatus();
        } else if ("com.nd.android.pandahome.external.spring.off".equals(action)) {
            widget4x2.refreshStatus();
            widget4x2.updateBatteryIcon();
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            // batteryLevel is static, so every PowerWidgetView4x2 sees the latest level; a redraw
            // happens only when the level differs from previousLevel, so 57 after 57 is skipped.
            PowerWidgetView4x2.batteryLevel = DeviceToggles.getLevelPercent(intent);
            if (widget4x2.previousLevel != PowerWidgetView4x2.batteryLevel) {
                widget4x2.refreshStatus();
                widget4x2.titleText.setText(PowerWidgetView4x2.batteryLevel + "%");
                widget4x2.updateBatteryIcon();
                // This is updated only after a redraw, which keeps the skip check tied to what is
                // on screen.
                widget4x2.previousLevel = PowerWidgetView4x2.batteryLevel;
            }
        } else if ("Filter_Battery_Change".equals(action)) {
            // This path always redraws and leaves previousLevel untouched.
            PowerWidgetView4x2.batteryLevel = DeviceToggles.getLevelPercent(intent);
            // updateFromIntent runs before refreshStatus, so the redraw comes after the widget has
            // seen the full intent.
            widget4x2.updateFromIntent(intent);
            widget4x2.refreshStatus();
            widget4x2.titleText.setText(PowerWidgetView4x2.batteryLevel + "%");
            widget4x2.updateBatteryIcon();
        }
    }
}
