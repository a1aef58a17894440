/*
 * Receiver for the theme recommendation refresh broadcast. It reloads the folder's items through
 * BaseLauncherModel by folder id and swaps them into the folder. It then either lets the view
 * handle an empty folder or refreshes it.
 */
package com.nd.hilauncherdev.folder;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.List;

class ThemeRecommendRefreshReceiver extends HiBroadcastReceiver {
    private FolderIconTextView view;
    final FolderRecommendController owner;

    public ThemeRecommendRefreshReceiver(FolderRecommendController owner, FolderIconTextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent it) {
        if (view.folderInfo != null) {
            List<AppInfo> list = BaseLauncherModel.loadFolderItems(context, view.folderInfo.itemId);
            // The old list is cleared before the reference is replaced, so any holder of the old
            // list sees it empty.
            view.folderInfo.items.clear();
            view.folderInfo.items = list;
            if (view.folderInfo.items.size() == 0) {
                this.view.handleEmpty();
            } else {
                this.view.refresh();
            }
        }
    }
}
