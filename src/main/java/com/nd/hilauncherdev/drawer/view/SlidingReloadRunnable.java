/*
 * Runnable that resets the sliding view's state and then relays it out, in that order.
 */
package com.nd.hilauncherdev.drawer.view;

class SlidingReloadRunnable implements Runnable {

    final DrawerSlidingView view;

    SlidingReloadRunnable(DrawerSlidingView view){
        this.view = view;
    }

    @Override
    public void run() {
        view.resetState();
        view.relayout();
    }
}
