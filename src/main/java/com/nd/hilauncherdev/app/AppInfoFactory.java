/*
 * Builds launcher AppInfo records from PackageManager resolve results. queryLauncherActivities
 * asks for every ACTION_MAIN activity in CATEGORY_LAUNCHER, keeps those whose package equals the
 * given name, converts each with createAppInfo, then gives it the default app icon and sets
 * fromSerializable. createAppInfo takes updateTime from the APK file's modification time and sets
 * extraFlags to 1 for system apps.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.BitmapUtil2;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppInfoFactory {

    /**
     * 按包名称,查找符合Category=CATEGORY_LAUNCHER和Action=ACTION_MAIN的激活Activity集合
     */
    public static List queryLauncherActivities(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // From Android N the query is limited to the package by setPackage; on older versions
        // every launcher activity comes back, and the package check in the loop does the
        // filtering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mainIntent.setPackage(packageName);
        }

        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);

        List appInfoList = new ArrayList();
        if (apps != null) {
            int count = apps.size();
            AppInfo appInfo = null;
            ResolveInfo info = null;
            for (int i = 0; i < count; i++) {
                info = apps.get(i);
                // packageName must be non-null, or equals throws NullPointerException.
                if (packageName.equals(info.activityInfo.packageName)) {
                    appInfo = createAppInfo(info);
                    appInfo.iconBitmap = BitmapUtil2.getDefaultAppIcon(context.getResources());
                    appInfo.fromSerializable = true;
                    appInfoList.add(appInfo);
                }
            }
        }
        return appInfoList;
    }


    public static AppInfo createAppInfo(ResolveInfo info) {
        AppInfo application = new AppInfo(info);

        String sourceDir = info.activityInfo.applicationInfo.sourceDir;

        try {
            if (!StringUtils.isEmpty((CharSequence) sourceDir)) {
                // File.lastModified returns 0 when the file does not exist, so a missing APK gives
                // updateTime 0.
                application.updateTime = new File(sourceDir).lastModified();
            }

            int flags = info.activityInfo.applicationInfo.flags;
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                application.extraFlags = 1;
            }
        } catch (Exception exception) {
            // The exception is only logged, and the AppInfo is still returned with the fields that
            // were set before the failure.
            Log.e("BaseAppDataFactory", sourceDir + " can't open!");
        }
        return application;
    }
}
