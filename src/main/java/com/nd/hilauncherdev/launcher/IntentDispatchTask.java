/*
 * Carries a Launcher and an intent so LauncherResultHandler.addAppsToDrawer can run later,
 * whenever the code that posts this runnable executes it.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;

final class IntentDispatchTask implements Runnable {

    final Launcher launcher;
    final Intent intent;

    IntentDispatchTask(Launcher launcher, Intent intent) {
        super();
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public void run() {
        LauncherResultHandler.addAppsToDrawer(launcher, intent);
    }
}
