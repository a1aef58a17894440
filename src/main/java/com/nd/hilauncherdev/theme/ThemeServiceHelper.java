/*
 * Runs single theme or module requests through one shared ThemeServiceConnection: each call binds
 * the service, sends the request and then unbinds. The connection lives in a static field that is
 * set on bind and cleared after a successful unbind.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.Intent;

/**
 * Theme Service帮助类
 *
 */
public class ThemeServiceHelper {

    private static ThemeServiceConnection themeServiceConnection;

    private static void bindThemeService(final Context context) {
        if (themeServiceConnection == null) {
            try {
                themeServiceConnection = new ThemeServiceConnection(context);
                // If this throws after the connection was constructed, the field keeps that
                // connection and later binds are skipped.
                context.bindService(new Intent(context, LocalThemeService.class), themeServiceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void unbindThemeService(final Context context) {
        if (themeServiceConnection != null) {
            try {
                context.unbindService(themeServiceConnection);
                // The field is cleared only when unbindService returns normally, so a failed
                // unbind leaves the old connection for the next call.
                themeServiceConnection = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过主题服务应用主题
     */
    public static void applyThemeViaService(final Context context, final String themeId) {
        bindThemeService(context);
        if (themeServiceConnection != null) {
            // The request waits inside ensureServiceConnected for the binder, so the unbind below
            // runs only after the request was sent or timed out.
            themeServiceConnection.applyTheme(themeId);
        }
        unbindThemeService(context);
    }

    /**
     * 通过主题服务应用模块
     */
    public static void applyModuleViaService(final Context context, final String themeId, String moduleKey) {
        bindThemeService(context);
        if (themeServiceConnection != null) {
            themeServiceConnection.applyModule(themeId, moduleKey);
        }
        unbindThemeService(context);
    }

}
