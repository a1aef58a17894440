/*
 * Runnable that, when run, hands one app record to the drawer data manager using the drawer view's
 * context, and does nothing more.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * The Class LoadAppTask.
 */
class LoadAppTask implements Runnable {
    final DrawerMainView drawerView;
    final AppInfo appInfo;
    

    LoadAppTask(DrawerMainView view, AppInfo appInfo) {
        this.drawerView = view;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        AppDrawerDataManager.attachAppInfo(drawerView.context, appInfo);
    }
}
