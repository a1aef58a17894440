/*
 * Opens the battery available-time screen on click, but only when BatteryUtil reports
 * allPowerAboveOne for the layout's context; otherwise the click does nothing.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryAvailableTimeActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;

class BatteryAvailableClickListener implements View.OnClickListener {

    BatteryAvailableClickListener(MyBatteryPortectLayout myBatteryPortectLayout) {
        this.layout = myBatteryPortectLayout;
    }

    final MyBatteryPortectLayout layout;

    @Override
    public void onClick(View v) {
        if (BatteryUtil.getInstance(layout.context).allPowerAboveOne()) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            // The layout's batteryLevel is read when the click happens, not when the listener is
            // built, and is passed under the key "intLevel".
            b.putInt("intLevel", layout.batteryLevel);
            intent.putExtras(b);
            intent.setClass(layout.context, MyBatteryAvailableTimeActivity.class);
            layout.context.startActivity(intent);
        }
    }

}
