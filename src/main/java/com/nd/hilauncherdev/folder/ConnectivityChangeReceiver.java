/*
 * Broadcast receiver tied to one folder icon view. On any connectivity or ringer broadcast it asks
 * the owning controller to recompute that folder's toggle icons and redraw it, whichever action
 * arrived.
 */
package com.nd.hilauncherdev.folder;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

/**
 * 接收系统广播事件
 *
 * 网络或铃声模式变化时，刷新文件夹内的图标
 */
class ConnectivityChangeReceiver extends HiBroadcastReceiver {
    private FolderIconTextView view;
    final FolderRecommendController owner;

    public ConnectivityChangeReceiver(FolderRecommendController owner, FolderIconTextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.refreshIcons(view);
    }
}
