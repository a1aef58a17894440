/*
 * Adds a shortcut intent on the last preview screen and then plays the drop-icon animation.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.content.Intent;

import com.nd.hilauncherdev.launcher.LauncherResultHandler;

class AddShortcutRunnable implements Runnable {

    final LauncherAddMainView view;
    final Intent intent;

    AddShortcutRunnable(LauncherAddMainView view, Intent intent) {
        this.view = view;
        this.intent = intent;
    }

    @Override
    public void run() {
        // Switches to the last screen before adding: with 5 workspace children, the index is 4.
        view.previewWorkspace.setCurrentScreen(view.getLauncher().getWorkspace2().getChildCount() - 1);
        // The item is added before animateDropIcon runs.
        LauncherResultHandler.addItemAtPosition(intent, view.getCurrentCellIndex(), view.launcher);
        view.animateDropIcon();
    }
}
