/*
 * Ends the showing phase. It registers the menu's receiver, preference listener and observers,
 * then clears menuShowing so hide and toggle clicks are accepted again.
 */
package com.nd.hilauncherdev.menu;

class ResetFlagRunnable implements Runnable {

    RefreshMenuRunnable refresher;

    ResetFlagRunnable(RefreshMenuRunnable refreshMenuRunnable) {
        this.refresher = refreshMenuRunnable;
    }

    @Override
    public void run() {
        refresher.menu.registerListeners();
        refresher.menu.menuShowing = false;
    }
}
