/*
 * Background half of the refresh action, run through ThreadUtil2 by RefreshClickListener. It
 * refills the app group's data list from the queried app table, grouped by folders, then sends
 * message 1003 to the main view's handler.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.app.AppDataFactory;

import java.util.List;

class RefreshAppsTask implements Runnable {

    final RefreshClickListener parent;

    RefreshAppsTask(RefreshClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        List groupItems = parent.mainView.appGroup.getDataList();
        groupItems.clear();
        groupItems.addAll(parent.mainView.groupByFolders(AppDataFactory.getInstance().queryAppTable(parent.mainView.context, true)));
        parent.mainView.handler.sendEmptyMessage(1003);
    }
}
