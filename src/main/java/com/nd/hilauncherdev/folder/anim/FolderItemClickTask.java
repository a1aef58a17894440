/*
 * Runnable that reopens the folder behind the launcher's click view. When that view's tag is a
 * FolderInfo that is not yet expanded, it calls onBackIntercepted first, then opens the folder
 * through the folder controller and switches it to mode 1. In every other case it does nothing.
 */
package com.nd.hilauncherdev.folder.anim;

import android.view.View;

import com.nd.hilauncherdev.launcher.model2.FolderInfo;

class FolderItemClickTask implements Runnable {
    final DockFolderAnim owner;

    FolderItemClickTask(DockFolderAnim owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View clickView = this.owner.launcher.getClickView();
        if (clickView != null) {
            Object tag = clickView.getTag();
            if (tag instanceof FolderInfo) {
                FolderInfo folderInfo = (FolderInfo) tag;
                if (!folderInfo.expanded) {
                    this.owner.launcher.onBackIntercepted();
                    this.owner.launcher.getFolderController().open(clickView, folderInfo);
                    this.owner.launcher.getFolderController().switchMode(1);
                }
            }
        }
    }
}
