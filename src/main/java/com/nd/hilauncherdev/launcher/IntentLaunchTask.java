/*
 * Holds an intent, a Launcher and a position so LauncherResultHandler.addWidgetFromIntent runs
 * later with them, once whatever queue it was posted to executes it.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;

final class IntentLaunchTask implements Runnable {

    final Intent intent;
    final Launcher launcher;
    final int position;

    IntentLaunchTask(Intent intent, Launcher launcher, int position) {
        super();
        this.intent = intent;
        this.launcher = launcher;
        this.position = position;
    }

    @Override
    public void run() {
        LauncherResultHandler.addWidgetFromIntent(intent, launcher, position);
    }
}
