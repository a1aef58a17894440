/*
 * Dialog button handler that stores "is_not_message" as true in BatterySettings through the app
 * context, whichever button was pressed.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatterySettings;

class DismissMessageClickListener implements DialogInterface.OnClickListener {

    private final MyBatteryActivity activity;

    DismissMessageClickListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BatterySettings.getInstance(activity.appContext)
                .putBoolean3("is_not_message", true);
    }
}
