/*
 * Installs one downloaded scene file on a pool thread and updates the service's download
 * bookkeeping. It reads the scene's {name, id, title} array from SceneDownloadService.pendingInfos
 * by url and clears the download notification. An APT package is then loaded through SceneManager,
 * while a checked APK is moved into the launcher download directory and loaded as a plugin. The
 * outcome goes back through onDownloadComplete, or on failure through a toast plus
 * onDownloadReady, and the pendingInfos entry is removed after either result.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalneno.android.launcher91.themeshop.theme.download.DownloadNotify;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import java.io.File;

/* package */class SceneInstallThread extends Thread {

    /**
     * The download result string, used as the file location of the downloaded package.
     */
    private String path;
    private String url;
    private String sceneId;
    private SimpleScene.InstallType installType;

    final SceneDownloadService service;

    public SceneInstallThread(SceneDownloadService service, String path, String sceneId, String url, SimpleScene.InstallType installType) {
        this.service = service;
        this.path = path;
        this.sceneId = sceneId;
        this.url = url;
        this.installType = installType;
    }

    @Override
    public void run() {
        // A null path does nothing; the queue thread only submits this with a non-null result.
        if (path != null) {
            Object[] downloadInfo = (Object[]) SceneDownloadService.pendingInfos.get(url);
            try {
                SceneLog.logInfo("SceneDownloadService", "install theme path: " + path);
                ((NotificationManager) this.service.serviceContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(SceneDownloadService.NOTIFICATION_ID);
                DownloadNotify.notificationList.remove(Integer.valueOf(SceneDownloadService.NOTIFICATION_ID));
                SceneDownloadService.downloadingIds.remove(downloadInfo[1]);
                boolean flag = false;
                String sceneId = "";
                String themeId = "";
                String scenePath = "";
                // Reports 100 percent, with an empty scene id, before installing.
                this.service.notifyDownloadProgress(this.service.serviceContext, "", 100);
                // flag becomes true only on a successful install; the ids start empty, and for APK
                // scenes they are still empty when passed on.
                if (this.installType == SimpleScene.InstallType.APT) {
                    // For APT packages the downloaded path is passed to loadSceneByThemeId; a null
                    // result counts as failure.
                    SceneData sSceneData = SceneManager.getInstance(this.service.serviceContext).loadSceneByThemeId(path);
                    if (sSceneData != null) {
                        flag = true;
                        sceneId = sSceneData.sceneId;
                        themeId = sSceneData.themeId;
                        scenePath = sSceneData.scenePath;
                    }
                } else if (this.installType == SimpleScene.InstallType.APK) {
                    File file = new File(path);

                    // Files that are not APK scenes are deleted and count as failure.
                    if (SceneManager.isApkScene(file)) {
                        File downloadDir = new File(LauncherImageUtil.DOWNLOAD_DIR);
                        if (!downloadDir.exists()) {
                            downloadDir.mkdirs();
                        }
                        PackageManager packageReader = this.service.serviceContext.getPackageManager();
                        PackageInfo packageInfo = packageReader.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                        // The file is renamed to the package name plus .apk in the download
                        // directory, the name then passed to loadPlugin; package a.b becomes
                        // a.b.apk.
                        String apkName = packageInfo.packageName + ".apk";
                        file.renameTo(new File(LauncherImageUtil.DOWNLOAD_DIR, apkName));
                        // flag is set whether or not the plugin loads; the broadcast with the
                        // package name is sent only on a successful load.
                        if (DynamicPluginUtils.loadPlugin(this.service.serviceContext, WidgetType.MYPHONE_TYPE, apkName, null)) {
                            Intent receiverIntent = new Intent("com.nd.hilauncherdev.scene.apk_loaded_receiver");
                            receiverIntent.putExtra("packageName", packageInfo.packageName);
                            this.service.serviceContext.sendBroadcast(receiverIntent);
                        }
                        flag = true;
                    } else {
                        file.delete();
                    }
                }
                if (flag) {
                    // scenePath is passed in two argument positions of onDownloadComplete.
                    this.service.onDownloadComplete(this.service.serviceContext, sceneId, themeId, scenePath, flag, scenePath, this.installType);
                } else {
                    // The toast is posted to the service handler instead of being shown from this
                    // thread.
                    this.service.handler.post(new InstallToastTask(this));
                    sceneId = (String) downloadInfo[1];
                    this.service.onDownloadReady(this.service.serviceContext, sceneId);
                }
                // Removal follows both outcomes so the url stops counting as pending;
                // downloadingIds is cleared by id again, which for APK scenes is the empty string.
                SceneDownloadService.pendingInfos.remove(url);
                SceneDownloadService.downloadingIds.remove(sceneId);
            } catch (Exception e) {
                SceneLog.logWarn("SceneDownloadService", "download scene error path: " + path);
                String sceneId = (String) downloadInfo[1];
                this.service.onDownloadReady(this.service.serviceContext, sceneId);
                e.printStackTrace();
            }
        }
    }


}
