/*
 * Evaluates two capability checks and reports the result to SystemSettingsActivity's handler as a
 * message with what = 1, the code SettingsHandler switches on to set the title text.
 */
package com.nd.hilauncherdev.menu;

import android.os.Message;

import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.menu.power.MenuConfig;

class BrightnessCheckRunnable implements Runnable {

    final SystemSettingsActivity activity;

    BrightnessCheckRunnable(SystemSettingsActivity systemSettingsActivity) {
        activity = systemSettingsActivity;
    }

    @Override
    public void run() {
        // True only when both checks pass; MenuConfig.isSuperShellAvailable is not called when
        // DeviceInfo.isSupported is false.
        Boolean isAutoBrightnessOn = DeviceInfo.isSupported() && MenuConfig.isSuperShellAvailable();
        Message msg = new Message();
        msg.what = 1;
        msg.obj = isAutoBrightnessOn;
        // Sending through the handler makes the UI update run on the handler's thread rather than
        // on whichever thread runs this runnable.
        activity.handler.sendMessage(msg);
    }
}
