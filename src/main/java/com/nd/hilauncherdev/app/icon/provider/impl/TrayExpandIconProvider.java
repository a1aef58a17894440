/*
 * Shared behavior for the item of type 2026. Its icon is a theme drawable converted to a bitmap,
 * and the icon state is marked non-interactive.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.theme.ThemeManager2;

/**
 * 应用图标行为类
 */
public class TrayExpandIconProvider extends BaseIconBehavior{
    
    private static TrayExpandIconProvider instance;

    private TrayExpandIconProvider() {
    }

    public static TrayExpandIconProvider getInstance() {
        if (null == instance) {
            instance = new TrayExpandIconProvider();
        }
        return instance;
    }

    @Override
    public Bitmap loadIcon(IconDrawState icon, Object info, Context context,
            Handler handler) {
        // The base result is discarded. setInteractive(false) runs on every call, even when info
        // is not a matching AppInfo.
        super.loadIcon(icon, info, context, handler);
        icon.setInteractive(false);
        if (info != null && info instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) info;
            // Only item type 2026, the same type the factory maps to this class, gets the bitmap;
            // anything else returns null. The bitmap is kept on the AppInfo and also returned.
            if (appInfo.itemType == 2026) {
                appInfo.iconBitmap = BitmapUtils.fromDrawable(ThemeManager2
                        .getInstance().getDrawable("pandahome_style_icon_tray_expand"));
                return appInfo.iconBitmap;
            }
        }
        return null;
    }
}
