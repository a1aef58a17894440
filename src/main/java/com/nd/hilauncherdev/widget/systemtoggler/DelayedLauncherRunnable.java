/*
 * Pauses the launcher's workspace layer when run; the detail activity posts it 200 ms after
 * opening, and onDestroy resumes the layer.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

class DelayedLauncherRunnable implements Runnable {
    final SystemSwitchDetailActivity activity;

    DelayedLauncherRunnable(SystemSwitchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LauncherImageUtil.getLauncher().pauseWorkspaceLayer();
    }
}
