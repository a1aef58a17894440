/*
 * Opens the battery pattern screen in add mode when its view is clicked, starting it through the
 * activity's shared application context.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;

class AddPatternClickListener implements View.OnClickListener {

    private final MyBatteryActivity activity;

    AddPatternClickListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The pattern screen receives "add" under the "status" key, and no pattern id is passed.
        intent.putExtra("status", "add");
        intent.setClass(activity.appContext, BatteryPatternActivity.class);
        activity.appContext.startActivity(intent);
    }
}
