package com.nd.hilauncherdev.folder.anim;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

/**
 * 把桌面上的图标移入文件夹
 */
public class FolderItemMover {

    /**
     * The item goes to the end of the folder, at the index it then has, and is stored under the
     * folder's id with the folder's other apps, each at its index.
     */
    public static void moveIntoFolder(FolderInfo folderInfo, AppInfo item) {
        if (!folderInfo.items.contains(item)) {
            folderInfo.addItem(item);
        }
        item.setPosition(folderInfo.items.indexOf(item));
        LauncherModel.saveFolderItems(LauncherImageUtil.getApplicationContext(), folderInfo);
    }
}
