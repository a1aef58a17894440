/*
 * Runs showSysShortcut(false) on the view, like EnableTabDRunnable, but it holds the view
 * directly.
 */
package com.nd.hilauncherdev.launcher.addboot;

class RefreshGridRunnable implements Runnable {
    final LauncherAddMainView view;

    RefreshGridRunnable(LauncherAddMainView view){
        this.view = view;
    }

    @Override
    public void run() {
        view.showSysShortcut(false);
    }
}
