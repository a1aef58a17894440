/*
 * Runnable that opens the launcher drawer when expand is true and closes it otherwise, passing
 * true to whichever launcher call it makes.
 */
package com.nd.hilauncherdev.drawer.view;

class DrawerToggleTask implements Runnable {

    final DrawerMainView mainView;
    final boolean expand;

    DrawerToggleTask(DrawerMainView mainView, boolean expand) {
        this.mainView = mainView;
        this.expand = expand;
    }
    @Override
    public void run() {
        if (expand) {
            mainView.launcher.openDrawer(true);
        } else {
            mainView.launcher.closeDrawer(true);
        }
    }
}
