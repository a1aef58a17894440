/*
 * Runnable that refills sortedApps from the app table, lets the data manager fix the list, and
 * stores the classified apps in the shared static cache. It copies the apps into the app group and
 * sends 1001, so DrawerMessageHandler relayouts and shows the edit bar.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;

import java.util.List;

/**
 * The Class ReloadAppListTask.
 */
class ReloadAppListTask implements Runnable {
    final DrawerMainView drawerView;
    
    ReloadAppListTask(DrawerMainView view) {
        this.drawerView = view;
    }

    @Override
    public void run() {
        // load the app list
        drawerView.sortedApps.clear();
        List list = AppDataFactory.getInstance().queryAppTable(drawerView.context, true);
        // A null query result leaves sortedApps empty.
        if (list != null) {
            drawerView.sortedApps.addAll(list);
        }
        // prepare drawer data
        AppDrawerDataManager.fixDrawerList(drawerView.getContext(), drawerView.sortedApps);

        // classify apps to mem cache
        DrawerMainView.sSharedCache = drawerView.classifyApps(drawerView.sortedApps);

        List group = drawerView.appGroup.getEntries();
        group.clear();
        group.addAll(drawerView.sortedApps);
        drawerView.handler.sendEmptyMessage(1001);
    }
}
