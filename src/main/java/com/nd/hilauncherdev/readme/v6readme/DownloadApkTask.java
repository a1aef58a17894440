/*
 * Queues an APK download for the wizard's currentApp with DownloadManager2. The app's download
 * URL, name, package name and icon URL go into a BaseDownloadInfo of the APK file type.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.Context;

import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

class DownloadApkTask implements Runnable {
    final Context appContext;
    final ReadMeWizardAvtivity wizardAvtivity;

    DownloadApkTask(ReadMeWizardAvtivity wizard, Context context) {
        wizardAvtivity = wizard;
        appContext = context;
    }
    @Override
    public void run() {
        // currentApp must already be set, which message 1 does, or the field reads fail. The
        // download URL fills both the first and the third argument, and the file name is the
        // package name plus ".apk", for example "a.b.c.apk".
        BaseDownloadInfo info = new BaseDownloadInfo(
                wizardAvtivity.currentApp.downloadUrl, FileType.FILE_APK.getId(),
                wizardAvtivity.currentApp.downloadUrl, wizardAvtivity.currentApp.name,
                AppMarketConstants.APP_SOURCE,
                wizardAvtivity.currentApp.packageName + ".apk",
                wizardAvtivity.currentApp.iconUrl
        );
        // A new manager is built with the stored context on each run.
        DownloadManager2 manager = new DownloadManager2(appContext);
        manager.addDownloadTask(info);
    }
}
