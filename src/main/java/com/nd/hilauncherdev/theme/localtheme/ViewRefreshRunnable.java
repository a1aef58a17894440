/*
 * Runnable that reloads the theme list of LocalThemeManagerView; synchronization is on this
 * runnable instance only.
 */
package com.nd.hilauncherdev.theme.localtheme;

class ViewRefreshRunnable implements Runnable {

    final LocalThemeManagerView view;

    ViewRefreshRunnable(LocalThemeManagerView localthememanagerview) {
        view = localthememanagerview;
    }

    public synchronized void run() {
        view.refreshThemes();
    }
}
