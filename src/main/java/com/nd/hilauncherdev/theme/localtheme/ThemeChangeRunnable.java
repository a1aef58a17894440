/*
 * Background task that calls refreshThemes on the view behind the receiver that queued it.
 */
package com.nd.hilauncherdev.theme.localtheme;

class ThemeChangeRunnable implements Runnable {

    final ThemeChangeReceiver receiver;

    ThemeChangeRunnable(ThemeChangeReceiver themechangereceiver) {
        receiver = themechangereceiver;
    }

    public synchronized void run() {
        receiver.view.refreshThemes();
    }
}
