/*
 * Timer task that runs on the timer thread every 4 seconds and, only while a guide is both shown
 * and active, draws the next keyword and hands it to the handler.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.kitset.util.Logger2;
import com.nd.hilauncherdev.launcher.search.helper.LauncherSearchBarHelper;

import java.util.TimerTask;

class KeywordRotateTask extends TimerTask {
    final SearchBarController owner;

    KeywordRotateTask(SearchBarController c) {
        this.owner = c;
    }

    @Override
    public void run() {
        if (owner.guideShown && owner.guideActive) {
            owner.currentKeyword = owner.nextKeyword();
            // The default prompt resets the show count to 0. Any other keyword increments it, and
            // only a count of 1 posts message 1, so later ticks don't repost until the count is
            // reset.
            if (owner.context.getString(R.string.input_content).equals(owner.currentKeyword)) {
                Logger2.info("==========xyzmCurrentShowKeyWord=: null");
                LauncherSearchBarHelper.setRecordShowConut(0);
            } else {
                LauncherSearchBarHelper.addRecordShowCount();
                if (LauncherSearchBarHelper.getRecordShowCount() <= 1) {
                    owner.handler.sendEmptyMessage(1);
                }
            }
        }
    }
}
