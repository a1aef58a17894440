/*
 * Runnable that, when run, hands an app record and then a folder record to the drawer data manager
 * using the drawer view's context.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

/**
 * The Class AttachItemsTask.
 */
class AttachItemsTask implements Runnable {
    final DrawerMainView drawerView;
    final AppInfo appInfo;
    final FolderInfo item;
    

    AttachItemsTask(DrawerMainView view, AppInfo appInfo, FolderInfo item) {
        this.drawerView = view;
        this.appInfo = appInfo;
        this.item = item;
    }

    @Override
    public void run() {
        AppDrawerDataManager.attachAppInfo(drawerView.context, appInfo);

        AppDrawerDataManager.attachFolder(drawerView.context, item);
        
        // Runs after both attach calls and drops the folder's password entry, keyed by the
        // folder's itemId.
        FolderPasswordManager.getInstance().removePassword(item.itemId, 2);
    }
}
