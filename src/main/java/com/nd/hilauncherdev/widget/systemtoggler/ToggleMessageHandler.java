/*
 * Turns messages on this handler into a redraw of the detail activity's switch panel. Codes 1 and
 * 2 both call mainView.refresh(), and any other code is ignored. The activity passes it to both
 * brightness observers.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import android.os.Handler;
import android.os.Message;

class ToggleMessageHandler extends Handler {
    final SystemSwitchDetailActivity activity;

    ToggleMessageHandler(SystemSwitchDetailActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.mainView.refresh();
                break;
            case 2:
                activity.mainView.refresh();
                break;
        }
    }
}
