/*
 * Dialog button handler that takes no action on click, giving a dialog button a listener without
 * changing any state.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    private final MyBatteryActivity activity;

    EmptyDialogClickListener(MyBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
