/*
 * Receives theme change broadcasts for LocalThemeManagerView and hands every one, whatever its
 * content, to ThemeChangeRunnable on a background thread, which reloads the themes.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

/**
 * <p> 接口主题变化广播 </p>
 */
class ThemeChangeReceiver extends HiBroadcastReceiver {

    final LocalThemeManagerView view;

    ThemeChangeReceiver(LocalThemeManagerView localthememanagerview) {
        super();
        view = localthememanagerview;
    }

    public void onReceive(Context context, Intent intent) {
        ThreadUtil2.executeInBackground(new ThemeChangeRunnable(this));
    }
}
