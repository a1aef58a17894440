/*
 * Shows a random search guide as the hint, marks the guide shown and active, and starts the
 * keyword timer. A null guide changes nothing and starts no timer, so the cycle waits for the next
 * scheduleGuide.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.kitset.util.Logger2;
import com.nd.hilauncherdev.launcher.search.helper.LauncherSearchBarHelper;

class GuideShowRunnable implements Runnable {
    final SearchBarController owner;

    GuideShowRunnable(SearchBarController c) {
        this.owner = c;
    }

    @Override
    public void run() {
        String guide = LauncherSearchBarHelper.getRandomSearchGuide(owner.context);
        if (guide != null) {
            owner.searchHintView.setHint(guide);
            owner.guideShown = true;
            owner.guideActive = true;
            Logger2.info("==========xyz搜索引导: " + guide);
            owner.startRotation();
        }
    }
}
