/*
 * Broadcast receiver tied to one FolderIconTextView. It passes each intent to the launcher,
 * refreshes the name or icon for two specific actions, then re-reads large-icon mode, resizes,
 * rebuilds the folder drawable and invalidates the view.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.settings.preference.SettingsPreference;

/**
 * 文件夹图标接收器
 *
 */
class FolderIconReceiver extends HiBroadcastReceiver {

    final FolderIconTextView iconView;

    FolderIconReceiver(FolderIconTextView view) {
        iconView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any failure in the launcher's handling is caught and printed, so the refresh steps below
        // still run.
        try {
            LauncherConfig.getLauncher().handleIntent(intent, iconView);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (intent.getAction() != null && "nd.panda.action.internal.refresh.app.name".equals(intent.getAction())) {
            iconView.refreshAppName();
        } else if (intent.getAction() != null && HiBroadcastReceiver.REFRESH_ICON_ACTION.equals(intent.getAction())) {
            iconView.refreshIcon();
        }

        // This block runs for every intent, whatever its action.
        iconView.largeIconMode = LauncherConstants.isLargeIconMode();
        iconView.updateSize(iconView.getWidth(), iconView.getHeight());

        // Folder style 0 uses defaultBitmap, 1 uses androidBitmap, and any other value uses
        // themeBitmap.
        if (SettingsPreference.getInstance().getFolderStyle() == 0) {
            iconView.iconDrawable = new BitmapDrawable(iconView.getContext().getResources(), iconView.defaultBitmap);
        } else if (SettingsPreference.getInstance().getFolderStyle() == 1) {
            iconView.iconDrawable = new BitmapDrawable(iconView.getContext().getResources(), iconView.androidBitmap);
        } else {
            iconView.iconDrawable = new BitmapDrawable(iconView.getContext().getResources(), iconView.themeBitmap);
        }


        iconView.invalidate();
    }
}
