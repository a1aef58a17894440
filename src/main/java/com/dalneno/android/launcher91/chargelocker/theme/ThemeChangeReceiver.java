/*
 * Handles theme change broadcasts: it stores the chosen theme id and skin path, refreshes the
 * theme texts, then notifies listeners. Theme id "0" needs no skin path and clears the texts
 * instead of reloading them.
 */
package com.dalneno.android.launcher91.chargelocker.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;

/**
 * pandaSSaver 主题消息通讯广播接收器
 */
public class ThemeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra("packageName");
        String themeId = intent.getStringExtra("themeid");
        String skinPath = intent.getStringExtra("skinPath");
        // A theme id is required, and so is a skin path unless the id is "0". A "0" id that
        // arrives with the THEME_INFO action is then ignored.
        if (!TextUtils.isEmpty(themeId) && (!TextUtils.isEmpty(skinPath) || "0".equals(themeId))) {
            if ("com.nd.android.pandahome.THEME_INFO".equals(intent.getAction()) && "0".equals(themeId)) {
                return;
            }
            if (!TextUtils.isEmpty(skinPath) && skinPath.endsWith("/")) {
                // A trailing slash is dropped before the marker path is built, so "/sdcard/t/"
                // becomes "/sdcard/t".
                skinPath = skinPath.substring(0, skinPath.length() - 1);
            }
            if ("0".equals(themeId) || ThemeManager.isValidateModuleTheme(skinPath)) {
                // The change applies only when no package is named or the named one is this
                // component.
                if (packageName == null || "com.dalneno.launcher.component.ssaver".equals(packageName)) {
                    ChargeLockerSP.getInstance(context).setString("theme_id", themeId);
                    ChargeLockerSP.getInstance(context).setString("skin_path", skinPath);
                    if ("0".equals(themeId))
                        ThemeResourceWrapper.getInstance(context).reset();
                    else
                        ThemeResourceWrapper.getInstance(context).loadThemeText();
                    // Listeners are told last, after the text map has been reset or reloaded.
                    ThemeChangeManager.getInstance().onApplyTheme();
                }
            }
        }
    }
}
