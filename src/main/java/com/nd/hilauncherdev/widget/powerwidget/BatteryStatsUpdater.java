/*
 * Runs on a background thread that AnimationStateListener starts. It measures available memory,
 * cleans memory, and measures again. The shared Message is then filled with what 7, the count from
 * cleanMemory in arg1, and the change in available memory in arg2.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import com.nd.hilauncherdev.kitset.util.MemoryCleaner;

class BatteryStatsUpdater implements Runnable {
    final AnimationStateListener listener;

    BatteryStatsUpdater(AnimationStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MemoryCleaner mc = MemoryCleaner.getInstance(listener.clickListener.widget.context);
        int availBeforeClean = mc.getAvailableMemory();
        int killedProcesses = mc.cleanMemory(true);
        int availAfterClean = mc.getAvailableMemory();

        // This lock is the same one onAnimationEnd holds, so the message is sent by whichever side
        // runs last. Example: before 300, after 420 gives arg2 120.
        synchronized (listener.message) {
            listener.message.what = 7;
            listener.message.arg1 = killedProcesses;
            listener.message.arg2 = availAfterClean - availBeforeClean;
            if (listener.ended) {
                listener.clickListener.widget.handler.sendMessage(listener.message);
            }
        }
    }
}
