/*
 * Background task for PowerWidgetView4x2. It records available memory, cleans memory, and records
 * available memory again. The result is written into the shared Message as what 7, arg1 as the
 * cleanMemory count and arg2 as the gain. The message is sent from here only if the animation has
 * already ended.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import com.nd.hilauncherdev.kitset.util.MemoryCleaner;

class BatteryStatsUpdater4x2 implements Runnable {
    final AnimationStateListener4x2 listener;

    BatteryStatsUpdater4x2(AnimationStateListener4x2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // MemoryCleaner.getInstance is called once for each step, and all three calls use the same
        // context.
        int availBeforeClean = MemoryCleaner.getInstance(listener.clickListener.widget4x2.context).getAvailableMemory();
        int killedProcesses = MemoryCleaner.getInstance(listener.clickListener.widget4x2.context).cleanMemory(true);
        int availAfterClean = MemoryCleaner.getInstance(listener.clickListener.widget4x2.context).getAvailableMemory();

        // This is guarded by the message lock together with onAnimationEnd, so exactly one side
        // sees both ended and what 7 and sends the message.
        synchronized (listener.message) {
            listener.message.what = 7;
            listener.message.arg1 = killedProcesses;
            listener.message.arg2 = availAfterClean - availBeforeClean;
            if (listener.ended) {
                listener.clickListener.widget4x2.handler.sendMessage(listener.message);
            }
        }
    }
}
