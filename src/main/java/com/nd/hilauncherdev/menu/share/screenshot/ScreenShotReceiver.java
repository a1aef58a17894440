/*
 * Handles the screenshot request broadcast once. It unregisters itself from the launcher before
 * calling saveScreenShot, so later requests are not received until startScreenShot registers it
 * again.
 */
package com.nd.hilauncherdev.menu.share.screenshot;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

class ScreenShotReceiver extends HiBroadcastReceiver {

    final LauncherShareTool shareTool;

    ScreenShotReceiver(LauncherShareTool shareTool) {
        super();
        this.shareTool = shareTool;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        shareTool.launcher.unregisterReceiver(shareTool.screenShotReceiver);
        shareTool.saveScreenShot();
    }
}
