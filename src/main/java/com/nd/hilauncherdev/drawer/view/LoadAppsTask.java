/*
 * Replaces the app group's data list with the app table grouped by folders, then sends message 1
 * to the main view's handler one second later.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.app.AppDataFactory;

import java.util.List;

class LoadAppsTask implements Runnable {

    final DrawerMainView mainView;

    LoadAppsTask(DrawerMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void run() {
        List groupItems = mainView.appGroup.getDataList();
        // Clearing first means the list ends up holding only freshly queried entries.
        groupItems.clear();
        groupItems.addAll(mainView.groupByFolders(AppDataFactory.getInstance().queryAppTable(mainView.context, true)));
        mainView.handler.sendEmptyMessageDelayed(1, 1000L);
    }
}
