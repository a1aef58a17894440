/*
 * Adds the widget the intent describes at the view's current cell index through
 * LauncherResultHandler. It then resets the view's scroll and calls scrollTo with 300.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.content.Intent;

import com.nd.hilauncherdev.launcher.LauncherResultHandler;

class LaunchIntentRunnable implements Runnable {
    final LauncherAddMainView view;
    final Intent intent;

    LaunchIntentRunnable(LauncherAddMainView view, Intent intent){
        this.view = view;
        this.intent = intent;
    }

    @Override
    public void run() {
        LauncherResultHandler.addWidgetFromIntent(intent, view.launcher, view.getCurrentCellIndex());
        view.resetScroll();
        view.scrollTo(300L);
    }
}
