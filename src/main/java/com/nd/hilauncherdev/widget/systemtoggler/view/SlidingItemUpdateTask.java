/*
 * Background task that writes one ToggleItem through ToggleDao.updateToggle using the sliding
 * view's context. addItem runs it after appending a dropped item whose group and position are
 * already set.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleDao;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem;

class SlidingItemUpdateTask implements Runnable {
    final SystemSwitchSlidingView slidingView;
    final ToggleItem toggleItem;

    SlidingItemUpdateTask(final SystemSwitchSlidingView slidingView, final ToggleItem toggleItem) {
        this.slidingView = slidingView;
        this.toggleItem = toggleItem;
    }

    @Override
    public void run() {
        ToggleDao.updateToggle(slidingView.getContext(), toggleItem);
    }
}
