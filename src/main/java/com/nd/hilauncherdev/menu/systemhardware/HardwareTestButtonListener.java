/*
 * Opens SystemHardwareTestActivity with "filename" set to the hardware_system_title string. That
 * activity compares the extra with the same string and, on a match, shows a device report instead
 * of reading a crash file.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ActivityLauncher;

class HardwareTestButtonListener implements View.OnClickListener {

    final PandaHomeCheckMainActivity activity;

    HardwareTestButtonListener(PandaHomeCheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SystemHardwareTestActivity.class);
        intent.putExtra("filename", activity.getResources().getString(R.string.hardware_system_title));
        ActivityLauncher.launchActivity(activity, intent);
    }
}
