/*
 * Holds a Launcher and the result intent so LauncherResultHandler.addAppsFromResult can run later,
 * once the runnable is executed by whoever posted it.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;

final class LauncherIntentTask implements Runnable {

    final Launcher launcher;
    final Intent intent;

    LauncherIntentTask(Launcher launcher, Intent intent) {
        super();
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public void run() {
        LauncherResultHandler.addAppsFromResult(launcher, intent);
    }
}
