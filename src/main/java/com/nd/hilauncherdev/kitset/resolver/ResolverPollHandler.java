/*
 * Polls the running-task list every 200 ms after the measuring activity finishes, waiting for the
 * system ResolverActivity to reach the top. When it does, the poll stops and showFrameTask is
 * posted 700 ms later on the activity's pollHandler so the overlays appear over the real chooser.
 */
package com.nd.hilauncherdev.kitset.resolver;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

class ResolverPollHandler extends Handler {
    final ResolverActivityMi activity;
    private int pollCount = 0;

    ResolverPollHandler(ResolverActivityMi context) {
        activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // pollCount is checked from 0 through 25, so at most 26 polls run, about 5 seconds;
            // after that polling stops without showing anything.
            if (pollCount <= 25) {
                this.pollCount++;
                try {
                    ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                    // Only the topmost task is fetched; its top activity is compared by class
                    // name.
                    List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                    // A null or empty task list also ends polling, since no new message is sent.
                    if (tasks != null && !tasks.isEmpty()) {
                        ActivityManager.RunningTaskInfo top = tasks.get(0);
                        if ("com.android.internal.app.ResolverActivity".equals(top.topActivity.getClassName())) {
                            activity.pollHandler.postDelayed(activity.showFrameTask, 700);
                        } else {
                            this.sendEmptyMessageDelayed(0, 200);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        // Case 0 falls through here, and this branch does nothing.
        default:
        }
    }
}
