/*
 * Handler tied to the looper of the thread that creates it; handleMessage ignores every message,
 * so it only runs posted runnables.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.os.Handler;
import android.os.Message;

class TopMenuHandler extends Handler {

    final CleanerForTopMenu menu;

    TopMenuHandler(CleanerForTopMenu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
