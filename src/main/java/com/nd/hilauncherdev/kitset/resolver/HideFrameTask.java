/*
 * Runnable posted by a SpiritView's check handler once the system chooser leaves the top of the
 * task stack; it removes both guide overlays through the SpiritManager singleton.
 */
package com.nd.hilauncherdev.kitset.resolver;

import android.util.Log;

class HideFrameTask implements Runnable {
    final SpiritView spiritView;

    HideFrameTask(SpiritView spiritView) {
        this.spiritView = spiritView;
    }

    @Override
    public void run() {
        Log.e("zhou", "runnalbel 去除提示框");
        SpiritManager.getInstance(spiritView.context).hideSpirits(spiritView.context);
        // Drops any further pending copies of this task on the same handler.
        spiritView.messageHandler.removeCallbacks(spiritView.hideTask);
    }
}
