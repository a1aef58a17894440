/*
 * Runs search-bar updates on the controller's Looper: message 1 shows the timer's keyword and
 * starts a 4-second tick, and message 2 resets counters and flags and restarts the guide cycle.
 * Message 0 and other codes do nothing.
 */
package com.nd.hilauncherdev.launcher;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.kitset.util.Logger2;
import com.nd.hilauncherdev.launcher.search.helper.LauncherSearchBarHelper;

class SearchBarHandler extends Handler {
    final SearchBarController owner;

    SearchBarHandler(SearchBarController c) {
        this.owner = c;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            return;
        }
        if (msg.what == 1) {
            owner.searchHintView.setHint(owner.currentKeyword);
            owner.scheduleNextRotation();
            Logger2.info("==========xyz001: " + owner.currentKeyword);
        } else if (msg.what == 2) {
            // The reset comes before scheduleGuide so the new cycle starts from zero ticks and a
            // zero show count.
            owner.rotateCount = 0;
            owner.guideActive = false;
            LauncherSearchBarHelper.setRecordShowConut(0);
            owner.scheduleGuide();
        }
    }
}
