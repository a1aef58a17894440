/*
 * Background check started by PackageAddedIconState.loadIcon through ThreadUtil2.runAsync. When
 * the item's intent no longer resolves, it gives the item the recommended default icon, decorates
 * it when the settings call for it, and posts to the icon's handler. MessageSendTask then sends
 * message 0 on the handler's thread.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.recommend.RecommendManager;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

class IconLoadTask2 implements Runnable {
    final PackageAddedIconState owner;
    final Context context;
    final AppInfo info;
    final Handler handler;

    IconLoadTask2(PackageAddedIconState packageAddedIconState,
            Context context, AppInfo info, Handler handler) {
        this.owner = packageAddedIconState;
        this.context = context;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        PackageManager pm = context.getPackageManager();
        // the intent does not resolve: show the recommended default icon
        if (PackageUtils.resolveIntent(info.intent, pm) == null) {
            info.iconBitmap = RecommendManager.getDefaultIcon(context, info.componentName);
            // True only when the double-click gesture setting is on and, on a dark theme, the
            // communicate-location setting is also on. For example, a light theme with
            // double-click on gives true, while a dark theme with double-click on and location off
            // gives false.
            boolean dockDoubleSpace = (ThemeManager.getThemeConfig(context).isDarkTheme() && SettingsPreferences.getInstance2().isGestureDoubleClick() && SettingsPreferences.getInstance2().isCommunicateLocation())
                    || (!ThemeManager.getThemeConfig(context).isDarkTheme() && SettingsPreferences.getInstance2().isGestureDoubleClick());
            if(dockDoubleSpace){
                info.iconBitmap = BitmapUtil2.decorateIcon(info.iconBitmap, context);
            }
            handler.post(new MessageSendTask(this));
        }
    }
}
