/*
 * Opens BatterySettingActivity with an explicit intent, carrying no extras, started from the
 * activity's app context.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;

class OpenSettingClickListener implements View.OnClickListener {

    private final MyBatteryActivity activity;

    OpenSettingClickListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.appContext, BatterySettingActivity.class);
        activity.appContext.startActivity(intent);
    }
}
