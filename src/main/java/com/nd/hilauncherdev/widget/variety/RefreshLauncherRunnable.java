/*
 * Redraws the launcher's workspace view, then calls snapToScreen with 500 and then with 1000, in
 * that order.
 */
package com.nd.hilauncherdev.widget.variety;

import com.nd.hilauncherdev.launcher.Launcher;

class RefreshLauncherRunnable implements Runnable {
    final VarietyTemplatesActivity activity;
    final Launcher launcher;

    RefreshLauncherRunnable(VarietyTemplatesActivity activity, Launcher launcher) {
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        this.launcher.updateWorkspaceView();
        this.launcher.snapToScreen(500);
        this.launcher.snapToScreen(1000);
    }
}
