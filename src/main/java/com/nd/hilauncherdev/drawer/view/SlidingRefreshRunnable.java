/*
 * Runnable that relays out the sliding view when posted, without resetting its state.
 */
package com.nd.hilauncherdev.drawer.view;

class SlidingRefreshRunnable implements Runnable {

    final DrawerSlidingView view;

    SlidingRefreshRunnable(DrawerSlidingView view){
        this.view = view;
    }

    @Override
    public void run() {
        view.relayout();
    }
}
