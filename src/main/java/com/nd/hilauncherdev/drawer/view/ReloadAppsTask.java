/*
 * Background half of the reload action, started by ReloadClickListener. It resets and rebuilds the
 * drawer's app table; if the rebuild reports success, it writes back each pending item from
 * appGroup.getList(), saving folders with createTime zeroed and moving apps to container 0. It
 * then clears that pending list, refills the data list from the app table grouped by folders, and
 * sends message 1002 to the handler.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.ArrayList;
import java.util.List;

class ReloadAppsTask implements Runnable {

    final ReloadClickListener parent;

    ReloadAppsTask(ReloadClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppDrawerDataManager.resetAppTable(parent.mainView.context);
        if (AppDrawerDataManager.rebuildAppTable(parent.mainView.context)) {
            List pendingItems = parent.mainView.appGroup.getList();
            List appInfos = new ArrayList<>();
            for (SlidingItem item : (List<SlidingItem>) pendingItems) {
                if (item instanceof FolderInfo) {
                    FolderInfo folderInfo = (FolderInfo) item;
                    folderInfo.createTime = 0;
                    AppDrawerDataManager.updateFolder(parent.mainView.context, folderInfo);
                } else if (item instanceof AppInfo) {
                    AppInfo appInfo = (AppInfo) item;
                    appInfo.container = 0;
                    appInfos.add(appInfo);
                }
            }
            // The table is rebuilt again and the apps saved under container 0 only when at least
            // one AppInfo was collected.
            if (appInfos.size() > 0) {
                AppDrawerDataManager.rebuildAppTable(parent.mainView.context);
                AppDrawerDataManager.updateApps(parent.mainView.context, 0L, appInfos);
            }
        }
        // This runs whether or not the rebuild succeeded, so the pending items are dropped in both
        // cases.
        parent.mainView.appGroup.getList().clear();

        List groupItems = parent.mainView.appGroup.getDataList();
        groupItems.clear();
        groupItems.addAll(parent.mainView.groupByFolders(AppDataFactory.getInstance().queryAppTable(parent.mainView.context, true)));
        parent.mainView.handler.sendEmptyMessage(1002);
    }
}
