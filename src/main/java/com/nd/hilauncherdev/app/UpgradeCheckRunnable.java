/*
 * Calls UpgradeChecker.checkUpdate with the context and handler captured at construction and the
 * flag true, on whichever thread runs this Runnable.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.os.Handler;

import com.nd.hilauncherdev.upgrade.UpgradeChecker;

class UpgradeCheckRunnable implements Runnable {

    final ShortcutActionHandler target;
    final Context context;
    final Handler handler;

    UpgradeCheckRunnable(ShortcutActionHandler parent, Context context, Handler handler) {
        target = parent;
        this.context = context;
        this.handler = handler;
    }

    public void run() {
        UpgradeChecker.checkUpdate(context, handler, true);
    }
}
