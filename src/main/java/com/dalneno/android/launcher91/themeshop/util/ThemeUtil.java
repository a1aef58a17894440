/*
 * Applies, checks and deletes charging themes. applyTheme stores the chosen theme id and skin path
 * in ChargeLockerSP and broadcasts them to this app's own package. deleteThemeAsyn removes a
 * theme's database row and its folder under Constants.CHARGING_THEME_PATH on a background thread,
 * then broadcasts a refresh.
 */
package com.dalneno.android.launcher91.themeshop.util;

import android.content.Context;
import android.content.Intent;

import com.dalneno.android.launcher91.chargelocker.battery.util.ChargeLockerSP;
import com.dalneno.android.launcher91.themeshop.db.ThemeDataBaseHelper;
import com.dalneno.android.launcher91.themeshop.theme.model.ModuleItem;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.io.File;
import java.util.Locale;

public class ThemeUtil {

    public static void applyTheme(Context context, ModuleItem module) {
        String themeId = String.valueOf(module.themeId);
        String skinPath = "";
        Intent intent = new Intent("com.nd.android.ssaver.THEME_INFO");
        intent.putExtra("themeid", themeId);
        intent.putExtra("packageName", "com.dalneno.launcher.component.ssaver");
        // Theme id "0" gets an empty skin path, both in the broadcast and in the stored value. For
        // id 5 with moduleId 12, the path is CHARGING_THEME_PATH + "/12".
        if ("0".equals(themeId)) {
            intent.putExtra("skinPath", "");
        } else {
            skinPath = Constants.CHARGING_THEME_PATH + File.separator + module.moduleId;
            intent.putExtra("skinPath", skinPath);
        }
        // Limits delivery to receivers inside this app's package.
        intent.setPackage(context.getPackageName());
        ChargeLockerSP.getInstance(context).setString("theme_id", themeId);
        ChargeLockerSP.getInstance(context).setString("skin_path", skinPath);
        context.sendBroadcast(intent);
    }


    public static boolean isValidateModuleTheme(String moduleTheme39Url) {
        // For a directory "/x" this checks
        // "/x/widget/com.dalneno.launcher.component.ssaver/panda_ssaver_background_drawable".
        String fileName = String.format(Locale.getDefault(), "%s/widget/%s/%s", moduleTheme39Url, "com.dalneno.launcher.component.ssaver", "panda_ssaver_background_drawable");
        // Only checks that the path exists; it may be a file or a folder.
        return new File(fileName).exists();
    }

    public static void deleteThemeAsyn(final Context context, final ModuleItem item) {

        ThreadUtil2.executeInBackground(new Runnable() {
            @Override
            public void run() {
                // The row and the files are removed before the refresh broadcast, so receivers no
                // longer find the theme.
                new ThemeDataBaseHelper(context).delete(String.valueOf(item.moduleId));
                FileUtils.deleteDir(Constants.CHARGING_THEME_PATH + "/" + item.moduleId);
                Intent intent = new Intent("com.dalneno.launcher.ssaver_THEME_REFRESH");
                context.sendBroadcast(intent);
            }
        });
    }
}
