/*
 * Background task that writes a whole toggle list through ToggleDao.updateToggles using the
 * sliding view's context. onDragFinished runs it after sorting a page's list by position.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.hilauncherdev.widget.systemtoggler.data.ToggleDao;

import java.util.List;

class PageListSaveTask implements Runnable {
    final SystemSwitchSlidingView slidingView;
    final List toggles;

    PageListSaveTask(final SystemSwitchSlidingView slidingView, final List toggles) {
        this.slidingView = slidingView;
        this.toggles = toggles;
    }

    @Override
    public void run() {
        ToggleDao.updateToggles(slidingView.getContext(), toggles);
    }
}
