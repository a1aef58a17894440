/*
 * Routes external theme requests sent as Intents with a "from" extra, where a prefix picks the
 * action and the rest is a theme id or file path. "pandatheme:" ids are applied on a worker
 * thread. Package files and installed themes get a confirm dialog first. runForPackage starts a
 * parse-and-refresh job for a theme package that answers the theme activity intent.
 */
package com.nd.hilauncherdev.theme.apply;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import com.nd.hilauncherdev.datamodel.Global;
import com.nd.hilauncherdev.framework.view.ConfirmDialog;
import com.nd.hilauncherdev.kitset.util.StringUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.R;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.ThemeManager2;

import java.io.File;
import java.util.List;

public class ThemeIntentHandler extends ThemeBitmapLoader {

    /**
     * These names match the literals that AptInstallClickListener puts on its broadcast.
     */
    private static final String THEME_ID_EXTRA = "themeid";
    private static final String SERVER_THEME_ID_EXTRA = "serverThemeID";
    private static final String ACTION_APT_INSTALL = "nd.pandahome.external.response.theme.apt.install";

    /**
     * 处理从外部Intent过来的主题相关请求
     */
    public static void handleIntent(final Launcher context, Intent intent) {
        // A null launcher, intent or application context, or an empty "from", ends the call with
        // no action.
        if (context == null || intent == null)
            return;

        final android.content.Context appContext = Global.getApplicationContext();

        if (appContext == null)
            return;

        String from = intent.getStringExtra("from");
        if (StringUtil.isEmpty(from))
            return;

        // 主题应用
        if (from.indexOf("pandatheme:") == 0) {
            Cursor c = null;
            try {
                // The cursor is closed right away and its rows are never read; only the query call
                // itself takes effect.
                c = context.getContentResolver().query(
                        LauncherProvider.getContentUri(), null, null, null,
                        null);
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            String themeId = from.substring("pandatheme:".length());
            // Parsing and applying run on a worker thread with the application context, not on the
            // caller's thread.
            ThreadUtil.execute(new ThemeApplyTask(appContext,themeId));

        } else if (from.indexOf("aptpath:") == 0) {
            String apkPath = from.substring("aptpath:".length());
            String serverThemeId = intent.getStringExtra(SERVER_THEME_ID_EXTRA);
            File file = new File(apkPath);
            // The confirm dialog is offered only when the file exists; otherwise the request is
            // dropped.
            if (file.exists()) {
                // The launcher hosts the dialog, while the application context goes to the
                // listener for the broadcast and the apply. Cancel has no action.
                new ConfirmDialog(
                        context,
                        context.getResources().getString(R.string.alert_title),
                        context.getResources().getString(R.string.theme_used_immediately),
                        new AptInstallClickListener(apkPath, context, serverThemeId, appContext), null);
            }

        } else if (from.indexOf("apttheme:") == 0) {
            String themeID = from.substring("apttheme:".length());
            // The dialog appears only when the theme is installed and the launcher allows applying
            // it; failing either check drops the request.
            if (ThemeManager2.getInstance()
                    .isThemeInstalled(appContext, themeID) && ThemeManager.canApplyTheme(context, context.mWorkspaceLoader,
                    themeID)) {
                new ConfirmDialog(
                        context,
                        context.getResources().getString(R.string.alert_title),
                        context.getResources().getString(
                                R.string.theme_used_immediately),
                        new ThemeApplyClickListener(appContext, themeID), null);
            }
        }
    }

    /**
     * Scans the activities that answer the theme action. On the first one whose package name
     * matches, it queues a ThemeBroadcastTask and stops. A package not found in the list gets
     * nothing.
     */
    public static void runForPackage(String aptThemePackageName) {
        final android.content.Context appContext = Global.getApplicationContext();
        Intent intent = new Intent("com.nd.android.pandahome.theme");
        PackageManager pm = appContext.getPackageManager();
        List<ResolveInfo> themelist = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo ri : themelist) {
            String packagename = ri.activityInfo.packageName;
            if (aptThemePackageName.equals(packagename)) {
                ThreadUtil.execute(new ThemeBroadcastTask(appContext,aptThemePackageName));
                break;
            }

        }
    }
}
