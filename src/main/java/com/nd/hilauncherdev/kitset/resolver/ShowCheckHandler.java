/*
 * Watches, for one SpiritView, whether the system chooser is still in front. A first check arrives
 * one second after the overlay is added (scheduleCheck); while the chooser is on top it checks
 * again every 100 ms, and once it is gone it posts the view's hideTask, which removes both
 * overlays. An exception or an empty task list stops the checks.
 */
package com.nd.hilauncherdev.kitset.resolver;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

class ShowCheckHandler extends Handler {
    final SpiritView spiritView;

    ShowCheckHandler(SpiritView spiritView) {
        this.spiritView = spiritView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // Each SpiritView has its own handler, so both overlays run this check; whichever hides
        // first leaves the other's hideTask to find the views already null.
        case 1:
            try {
                ActivityManager am = (ActivityManager) spiritView.context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                if (tasks != null && !tasks.isEmpty()) {
                    ActivityManager.RunningTaskInfo top = tasks.get(0);
                    String className = top.topActivity.getClassName();
                    if (!"com.android.internal.app.ResolverActivity".equals(className)) {
                        spiritView.messageHandler.post(spiritView.hideTask);
                    } else {
                        this.sendEmptyMessageDelayed(1, 100);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
