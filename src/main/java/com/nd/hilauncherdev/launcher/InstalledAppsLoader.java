/*
 * Runs on a worker thread and reconciles the known package list with the device. Only when
 * Launcher.sDragAccepted is false and the current scene has a row in the mode table, each launcher
 * activity whose package is not yet listed is added to the list and recorded, and a PackageAddTask
 * is posted to the handler. Then every listed package that is no longer installed gets a
 * ShortcutRemoveTask posted. The posted tasks run on the handler's thread and use this loader only
 * for its context. Any exception ends the run and is printed.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.extensions.LauncherShortcutManager;
import com.nd.hilauncherdev.scene.SceneManager;

import java.util.List;

final class InstalledAppsLoader implements Runnable {

    final Context context;
    final Handler handler;

    InstalledAppsLoader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            InstalledAppsHelper installedAppsHelper = InstalledAppsHelper.getInstance();
            List<String> installedApps = installedAppsHelper.getInstalledPackages();
            // An empty list ends the run here, so neither the adding pass nor the removal pass
            // happens.
            if (installedApps.size() == 0) {
                return;
            }
            PackageManager packageManager = context.getPackageManager();

            context.openOrCreateDatabase("launcher.db", 0, null);

            if(!Launcher.sDragAccepted){
                String currentScene = SceneManager.getInstance(context).getCurrentSceneId();
                String[] targetModel = null;
                // The first mode row whose element 0 equals the current scene id is used. With no
                // match the method returns, which also skips the removal pass below.
                for(String[] mode : LauncherShortcutManager.MODE_TABLE){
                    if(mode[0].equals(currentScene)){
                        targetModel = mode;
                        break;
                    }
                }
                if(targetModel == null){
                    return;
                }
                List<ResolveInfo> resInfos = PackageUtils
                        .queryLauncherActivities(packageManager, context);
                for (ResolveInfo resInfo : resInfos) {
                    String pkgName = resInfo.activityInfo.packageName;
                    String activityName = resInfo.activityInfo.name;
                    // Ignored package and activity pairs, and one exact welcome activity below,
                    // never produce an add task.
                    if (LauncherConstants2.isIgnored(pkgName, activityName)) {
                        continue;
                    }
                    // com.calendar.UI/com.calendar.UI.UIWelcome 不添加
                    if (!installedApps.contains(pkgName)
                            && !("com.calendar.UI".equals(pkgName) && "com.calendar.UI.UIWelcome".equals(activityName))) {
                        // Because the package joins installedApps here, the removal loop below
                        // also checks it.
                        installedApps.add(pkgName);
                        LauncherConstants2.recordPackage(context, pkgName);
                        handler.post(new PackageAddTask(this, pkgName));
                    }
                }
            }
            // 删除没有安装但是有快捷方式的软件
            for (String pkgName : installedApps) {
                // Each check runs against the live package state, so a package added above that is
                // still installed gets no removal task.
                if (!PackageUtils.isAppInstalled(context, pkgName)) {
                    handler.post(new ShortcutRemoveTask(this, pkgName));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
