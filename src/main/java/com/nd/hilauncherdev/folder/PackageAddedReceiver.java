/*
 * Receiver tied to one folder icon view that reacts to package-added broadcasts. It reads the
 * package name from the intent data and checks every folder item whose component belongs to that
 * package. For each match, it replaces the item's intent with the package's launch intent,
 * persists it through BaseLauncherModel by item id, and refreshes the view.
 */
package com.nd.hilauncherdev.folder;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

import java.util.List;

/**
 * 接收应用安装广播
 *
 * 遍历文件夹中的应用，更新已安装应用的Intent并刷新图标
 */
class PackageAddedReceiver extends HiBroadcastReceiver {
    private FolderIconTextView view;
    final FolderRecommendController owner;

    public PackageAddedReceiver(FolderRecommendController owner, FolderIconTextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent it) {
        // For a package: URI the scheme-specific part is the package name; for example,
        // package:com.example.app gives com.example.app.
        String back = it.getData().getSchemeSpecificPart();
        if (StringUtils.isEmpty((CharSequence) back)) return;
        for (AppInfo info : (List<AppInfo>) view.folderInfo.items) {
            if (info == null || info.intent == null || info.componentName == null) {
                continue;//避免异常情况空指针
            }
            // The comparison ignores case. The view is refreshed once per matching item, so
            // several items from one package cause several refreshes.
            if (back.equalsIgnoreCase(info.componentName.getPackageName())) {
                Intent intent = PackageUtils.getLaunchIntent(context, back);
                info.intent = intent;
                BaseLauncherModel.updateItemIntent(context, info.itemId, intent.toUri(0));
                this.view.refresh();
            }
        }
    }
}
