/*
 * Background task that writes one ToggleItem through ToggleDao.updateToggle using the sliding
 * view's context. detachFromParent runs it after putting a displaced item back into its home
 * group.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleDao;
import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem;

class SlidingItemPersistTask implements Runnable {
    final SystemSwitchSlidingView slidingView;
    final ToggleItem toggleItem;

    SlidingItemPersistTask(final SystemSwitchSlidingView slidingView, final ToggleItem toggleItem) {
        this.slidingView = slidingView;
        this.toggleItem = toggleItem;
    }

    @Override
    public void run() {
        ToggleDao.updateToggle(slidingView.getContext(), toggleItem);
    }
}
