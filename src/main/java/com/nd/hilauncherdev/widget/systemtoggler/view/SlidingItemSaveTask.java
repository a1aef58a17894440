/*
 * Background task that writes one ToggleItem through ToggleDao.updateToggle using the sliding
 * view's context. onDragOver runs it after the dragged item replaces the hovered one in the main
 * list.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleDao;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem;

class SlidingItemSaveTask implements Runnable {
    final SystemSwitchSlidingView slidingView;
    final ToggleItem toggleItem;

    SlidingItemSaveTask(final SystemSwitchSlidingView slidingView, final ToggleItem toggleItem) {
        this.slidingView = slidingView;
        this.toggleItem = toggleItem;
    }

    @Override
    public void run() {
        ToggleDao.updateToggle(slidingView.getContext(), toggleItem);
    }
}
