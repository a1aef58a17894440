/*
 * Runnable that writes a folder title to storage. It calls AppDrawerDataManager.updateFolderTitle
 * with the application context, the title and the folder's itemId narrowed to int.
 * DrawerFolderTransition.saveTitle submits it after updating the model and icon.
 */
package com.nd.hilauncherdev.folder.anim;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

class SaveTitleTask implements Runnable {
    final DrawerFolderTransition outer;
    final String title;
    final FolderInfo info;

    SaveTitleTask(DrawerFolderTransition outer, String str, FolderInfo folderInfo) {
        this.outer = outer;
        this.title = str;
        this.info = folderInfo;
    }

    @Override
    public void run() {
        AppDrawerDataManager.updateFolderTitle(LauncherImageUtil.getApplicationContext(), this.title, (int) this.info.itemId);
    }
}
