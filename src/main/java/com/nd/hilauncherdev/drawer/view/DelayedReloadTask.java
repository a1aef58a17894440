/*
 * Runs fixDrawerApps on the main view's context and, only when that call returns true, posts an
 * AppsReloadTask on the view to run 400 ms later.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.app.AppDataFactory;

class DelayedReloadTask implements Runnable {

    final DrawerMainView mainView;

    DelayedReloadTask(DrawerMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void run() {
        if (AppDataFactory.getInstance().fixDrawerApps(mainView.getContext())) {
            mainView.postDelayed(new AppsReloadTask(this), 400L);
        }
    }
}
