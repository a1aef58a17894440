package com.nd.hilauncherdev.menu;

import android.os.Handler;
import android.os.Message;

/**
 * Brightness (message 1) or brightness mode (message 2) changed in the system settings: the top
 * menu's toggles are redrawn.
 */
class MenuHandler extends Handler {

    final TopMenu owner;

    MenuHandler(TopMenu owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 || msg.what == 2) {
            owner.refreshToggles();
        }
    }
}
