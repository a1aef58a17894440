/*
 * Posted by ResolverPollHandler once the system chooser is on top; it passes the rectangles and
 * text measured by ResolverActivityMi to SpiritManager to add both overlays.
 */
package com.nd.hilauncherdev.kitset.resolver;

import android.util.Log;

class ShowFrameTask implements Runnable {
    final ResolverActivityMi activity;

    ShowFrameTask(ResolverActivityMi activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.e("zhou", "runnalbel 添加框");
        SpiritManager.getInstance(activity).showSpirit(activity.getApplicationContext(), activity.frameBounds,
                activity.targetBounds, activity.explainText);
        // Marks the frame as shown on the activity, and removes any duplicate pending copy of this
        // task.
        activity.frameShown = true;
        activity.pollHandler.removeCallbacks(activity.showFrameTask);
    }
}
