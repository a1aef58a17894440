/*
 * Performs single theme-service operations (apply a theme, apply it with options, apply a module,
 * import existing themes) by binding to a service inside this app's own package, calling the
 * connection, and unbinding right away. All operations share the one static connection, so each
 * public method runs the same order: bind, check conn, call, unbind. The two theme-apply methods
 * first send usage analytics through submitThemeInfo. That method records whether the theme's
 * folder and wallpaper files exist on storage.
 */
package com.dalneno.android.launcher91.themeshop.theme.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.io.File;

public class ThemeAidlServiceHelper {

    /**
     * The single connection shared by every call; null means no binding is held.
     * bindLocalThemeService sets it and unbindLocalThemeService clears it.
     */
    private static com.nd.hilauncherdev.theme.ThemeServiceConnection conn = null;

    private static void bindLocalThemeService(Context context) {
        // Binds only when no connection is held, so a call made while conn is still set reuses it
        // instead of binding again.
        if (conn == null) {
            try {
                conn = new com.nd.hilauncherdev.theme.ThemeServiceConnection(
                        context);
                Intent intent = new Intent(
                        "com.dalneno.android.launcher91.LocalThemeService");
                // Restricting the implicit intent to this app's package keeps the bind from
                // resolving to a service in another app.
                intent.setPackage(context.getPackageName());
                context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void unbindLocalThemeService(Context context) {
        if (conn != null)
            try {
                context.unbindService(conn);
                // Cleared only after unbindService returns normally; if it throws, conn keeps its
                // value and the next bind call skips binding.
                conn = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public static void applyThemeWithoutDialogCrossProcess(Context context,
                                                            String themeId) {
        // Type 1 is sent before binding, so the analytics event goes out even when the service
        // call does nothing.
        submitThemeInfo(context, themeId, 1);

        bindLocalThemeService(context);
        if (conn != null) {
            conn.applyTheme(themeId);
        }
        unbindLocalThemeService(context);
    }

    /**
     * Returns silently on a null context, an empty id, an id that is an installed package name, or
     * the id "0". Otherwise it always sends event 69010605 with the type; any exception is
     * swallowed.
     */
    public static void submitThemeInfo(Context context, String themeId, int type) {
        try {
            if (context == null || TextUtils.isEmpty(themeId)) {
                return;
            }

            if (PackageUtils.isAppInstalled(context, themeId) || themeId.equals("0")) {
                return;
            }

            // Every path is built under the launcher base directory as Themes/<themeId>, with
            // wallpaper files under wallpaper/drawable-hdpi and wallpaper/drawable-xhdpi.
            String themeDir = LauncherConstants.getBaseDir() + "/Themes/" + themeId;
                String wallpaper_Hdpi = LauncherConstants.getBaseDir() + "/Themes/" + themeId + "/wallpaper/drawable-hdpi/wallpaper.b";
                String wallpaper_xhdpi = LauncherConstants.getBaseDir() + "/Themes/" + themeId + "/wallpaper/drawable-xhdpi/wallpaper.b";
                String collectall_Hdpi = LauncherConstants.getBaseDir() + "/Themes/" + themeId + "/wallpaper/drawable-hdpi/collectall.dtc";
                String collectall_xhdpi = LauncherConstants.getBaseDir() + "/Themes/" + themeId + "/wallpaper/drawable-xhdpi/collectall.dtc";

            HiAnalytics.submitEvent(context, 69010605, "" + type);

                File fileThemeDir = new File(themeDir);
                if (!fileThemeDir.exists()) {
                    HiAnalytics.submitEvent(context, 69010605, type + "1");
                    File fileThemeWallpaper_Hdpi = new File(wallpaper_Hdpi);
                    File fileThemeWallpaper_xhdpi = new File(wallpaper_xhdpi);
                    File fileThemeCollecallpaper_hdpi = new File(collectall_Hdpi);
                    File fileThemeCollecallpaper_xhdpi = new File(collectall_xhdpi);

                    if (!fileThemeWallpaper_Hdpi.exists() && !fileThemeWallpaper_xhdpi.exists() && !fileThemeCollecallpaper_hdpi.exists() && !fileThemeCollecallpaper_xhdpi.exists()) {
                        HiAnalytics.submitEvent(context, 69010605, type + "2");
                    }
                }
        } catch (Exception exception) {
        }
    }

    /**
     * Same sequence as applyThemeWithoutDialogCrossProcess, but passes the wallpaper, broadcast
     * and icon-adjust flags through to applyThemeEx unchanged.
     */
    public static void applyThemeWithoutDialogCrossProcessEx(Context context,
                                                              String themeId, boolean applyWallpaper,
                                                              boolean sendBroadcast, boolean autoAdjustNewIcon) {
        submitThemeInfo(context, themeId, 1);

        bindLocalThemeService(context);
        if (conn != null) {
            conn.applyThemeEx(themeId, applyWallpaper, sendBroadcast,
                    autoAdjustNewIcon);
        }
        unbindLocalThemeService(context);
    }

    /**
     * Unlike the theme-apply methods, this sends no analytics before the bind.
     */
    public static void applyModuleWithoutDialogCrossProcess(Context context,
                                                             String theme, String module) {
        bindLocalThemeService(context);
        if (conn != null) {
            conn.applyModule(theme, module);
        }
        unbindLocalThemeService(context);
    }

    public static void importLocalExistTheme(Context context) {
        bindLocalThemeService(context);
        if (conn != null) {
            conn.importExistingTheme();
        }
        unbindLocalThemeService(context);
    }

}
