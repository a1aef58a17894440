/*
 * Runnable executed in the background by DockFolderAnim that sorts a folder's items by position,
 * sets each item's screen to its new index, zeroes its cell coordinates and moves it in the
 * database under its existing container.
 */
package com.nd.hilauncherdev.folder.anim;

import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

import java.util.Collections;

/** 排序任务
 */
class SortItemsTask implements Runnable {

    final DockFolderAnim owner;
    final FolderInfo folderInfo;

    SortItemsTask(DockFolderAnim owner, FolderInfo info) {
        this.owner = owner;
        this.folderInfo = info;
    }

    @Override
    public void run() {
        // 排序
        Collections.sort(folderInfo.items, new PositionComparator(this));

        // 重新设置数据
        for (int i = 0; i < folderInfo.items.size(); i++) {
            AppInfo item = (AppInfo) folderInfo.items.get(i);
            // Example: positions 5, 2, 9 sort to 2, 5, 9, and those items get screens 0, 1, 2.
            item.screen = i;
            item.cellX = 0;
            item.cellY = 0;
            // 修改数据库
            LauncherModel.moveItemInDatabase(owner.launcher, item, item.container);
        }
    }
}
