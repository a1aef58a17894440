/*
 * Shared dynamic-icon behavior for the battery entry. It refreshes the icon on the dynamic-icon
 * refresh broadcast. loadIcon prefers a theme drawable under a fixed resource name and falls back
 * to the icon cache entry for the item's intent.
 */
package com.nd.hilauncherdev.app.icon.provider.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.Global;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.behavior.impl.DynamicIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDrawState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.theme.ThemeManager2;

public class MyPhoneIconProvider extends DynamicIconBehavior {

    private static MyPhoneIconProvider instance;

    private MyPhoneIconProvider() {
    }

    public static MyPhoneIconProvider getInstance() {
        if (null == instance) {
            instance = new MyPhoneIconProvider();
        }
        return instance;
    }

    @Override
    public boolean onReceiveBroadcast(Context context, Intent intent, LauncherIconView icon) {
        // The refresh action is checked only when the parent DynamicIconBehavior did not handle
        // the broadcast. The method returns true for every broadcast, whether or not anything was
        // done.
        if (!super.onReceiveBroadcast(context, intent, icon)) {
            String action = intent.getAction();
            if (HiBroadcastReceiver.ACTION_REFRESH_DYNAMIC_ICON.equals(action)) {
                icon.refreshUI();
            }
        }
        return true;
    }

    @Override
    public Bitmap loadIcon(IconDrawState icon, Object info, Context context,
            Handler handler) {
        Bitmap icon_state = null;
        if (info != null && info instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) info;
            // Custom icons return null, so no replacement bitmap is supplied.
            if (appInfo.customIcon == false) {
                Drawable drawable = ThemeManager2.getInstance().getThemeResource().getDrawableLoader()
                        .loadDrawable("com_nd_hilauncherdev_myphone_battery_mybattery_mybatteryactivity",
                                false);
                // Sets visibleInLauncher as a side effect: true when the theme lacks the drawable
                // and the cached app icon is used, false when the theme supplies it. The result is
                // returned but not stored on iconBitmap here.
                if (drawable == null) {
                    appInfo.visibleInLauncher = true;
                    icon_state = Global.getIconCache().getIconForIntent(appInfo.intent);
                } else {
                    appInfo.visibleInLauncher = false;
                    icon_state = BitmapUtils.fromDrawable(drawable);
                }
            }
        }
        return icon_state;
    }

}
