/*
 * Deferred widget add: on Jelly Bean and later it first lays out the dockbar, then always calls
 * LauncherResultHandler.addWidgetAndLayout with the held intent.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;
import android.os.Build;

final class SdkAwareIntentTask implements Runnable {

    final Launcher launcher;
    final Intent intent;

    SdkAwareIntentTask(Launcher launcher, Intent intent) {
        super();
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            launcher.mWorkspace.layoutDockbar();
        }
        LauncherResultHandler.addWidgetAndLayout(launcher, intent);
    }
}
