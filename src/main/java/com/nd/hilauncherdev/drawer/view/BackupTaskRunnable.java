/*
 * Runs in the background for BackupDialogButtonListener. It refreshes the drawer database, then
 * clears the app group's list and refills it in place with the app table regrouped by folders. Any
 * exception is printed and swallowed, so handler message 1004 is sent whether or not the refresh
 * succeeded.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;

import java.util.List;

class BackupTaskRunnable implements Runnable {

    final BackupDialogButtonListener parent;

    BackupTaskRunnable(BackupDialogButtonListener parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            // 重新刷新数据
            AppDrawerDataManager.refreshDatabase(parent.parent.drawerView.drawerView.context);
            final List list = parent.parent.drawerView.drawerView.appGroup.getItems();
            list.clear();
            list.addAll(parent.parent.drawerView.drawerView.groupByFolders(AppDataFactory.getInstance()
                    .queryAppTable(parent.parent.drawerView.drawerView.context, true)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        parent.parent.drawerView.drawerView.handler.sendEmptyMessage(1004);
    }
}
