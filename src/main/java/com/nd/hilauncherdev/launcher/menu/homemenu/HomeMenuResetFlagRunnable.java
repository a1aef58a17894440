/*
 * Clears the menu's animating flag once the items have scaled in, so hideMenu accepts hide
 * requests again.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

/**
 * 重置动画标志
 */
class HomeMenuResetFlagRunnable implements Runnable {

    final HomeMenuShowItemsRunnable parent;

    HomeMenuResetFlagRunnable(HomeMenuShowItemsRunnable parent) {
        this.parent = parent;
    }

    public void run() {
        this.parent.menu.animating = false;
    }

}
