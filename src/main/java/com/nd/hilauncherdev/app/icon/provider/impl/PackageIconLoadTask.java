/*
 * Background job that loads an app icon keyed by its activity class name. It stores the bitmap on
 * the AppInfo and posts a PackageLoadNotifier to the handler.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.provider.util.IconUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;

class PackageIconLoadTask implements Runnable {

    final PackageIconProvider provider;
    final AppInfo info;
    final IconDrawState iconView;
    final Handler handler;

    PackageIconLoadTask(PackageIconProvider provider, AppInfo info,
            IconDrawState iconView, Handler uiHandler) {
        this.provider = provider;
        this.info = info;
        this.iconView = iconView;
        this.handler = uiHandler;
    }

    @Override
    public void run() {
        // 由组件类名得到图标key
        String key = info.componentName.getClassName().toLowerCase()
                .replaceAll("\\.", "_");

        Bitmap bitmap = null;

        // 主题商店图标处理
        if ("com_nd_android_pandahome2_manage_shop_themeshopmainactivity"
                .equals(key)
                && "wallpaper".equals(info.intent
                        .getStringExtra("tab"))) {
            bitmap = IconUtils
                    .loadIcon(
                            info,
                            iconView,
                            "com_nd_android_pandahome2_manage_shop_wallpaper_main");
        } else {
            bitmap = IconUtils.loadIcon(info, iconView, key);
        }

        // Assigned even when loadIcon yields null, and the handler is notified either way.
        info.iconBitmap = bitmap;

        // 通知更新
        handler.post(new PackageLoadNotifier(this));
    }

}
