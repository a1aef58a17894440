/*
 * Redraws the page that addItem last targeted, using that page's saved state; addItem posts it 100
 * ms after appending.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

class DelayedPageRedrawTask implements Runnable {
    final SystemSwitchSlidingView slidingView;

    DelayedPageRedrawTask(final SystemSwitchSlidingView slidingView) {
        this.slidingView = slidingView;
    }

    @Override
    public void run() {
        slidingView.refreshPage(slidingView.targetPage, slidingView.getPageState(slidingView.targetPage));
    }
}
