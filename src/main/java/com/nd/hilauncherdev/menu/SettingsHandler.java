/*
 * Sets SystemSettingsActivity's title when BrightnessCheckRunnable posts its result as message
 * what 1.
 */
package com.nd.hilauncherdev.menu;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.nd.hilauncherdev.R;

class SettingsHandler extends Handler {

    final SystemSettingsActivity activity;

    SettingsHandler(SystemSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Boolean showLog = (Boolean) msg.obj;
                TextView tv = (TextView) activity.findViewById(R.id.system_setting_title);
                // The title becomes ": " followed by the open-switch string when the flag is true
                // and the close-switch string otherwise. msg.obj must be a non-null Boolean, and
                // BrightnessCheckRunnable always sends one.
                tv.setText(": " + ((showLog) ? activity.getResources().getText(R.string.system_settings_open_switch_title) : activity.getResources().getText(R.string.system_settings_close_switch_title)));
                break;
        }
        // Messages with any other what value reach only the base Handler, whose handleMessage does
        // nothing.
        super.handleMessage(msg);
    }
}
