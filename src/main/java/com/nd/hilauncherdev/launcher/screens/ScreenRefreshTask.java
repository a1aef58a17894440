/*
 * Runnable that defers a screen refresh by calling refreshScreen on the held screen.
 */
package com.nd.hilauncherdev.launcher.screens;

class ScreenRefreshTask implements Runnable {

    final ScreenViewGroup screen;

    ScreenRefreshTask(ScreenViewGroup screen) {
        this.screen = screen;
    }

    public void run() {
        screen.refreshScreen();
    }
}
