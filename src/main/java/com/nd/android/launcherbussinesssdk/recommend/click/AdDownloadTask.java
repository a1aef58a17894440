package com.nd.android.launcherbussinesssdk.recommend.click;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

/**
 * Adds the app's APK download to DownloadManager2.
 */
final class AdDownloadTask implements Runnable {
    final RecommendAppItem item;
    final String apkUrl;
    final Context context;

    AdDownloadTask(RecommendAppItem recommendAppItem, String str, Context ctx) {
        item = recommendAppItem;
        apkUrl = str;
        context = ctx;
    }

    @Override
    public void run() {
        // item.extra is passed twice, and the file name comes from the package, e.g.
        // com.example.app.apk.
        BaseDownloadInfo baseInfo = new BaseDownloadInfo(item.extra, FileType.FILE_APK.getId(), item.extra, item.name, LauncherConstants.DOWNLOAD_DIR, item.packageId + ".apk", apkUrl);
        // appId and sp go with the task as strings.
        baseInfo.putAdditionInfo("appId", "" + item.appId);
        baseInfo.putAdditionInfo("sp", "" + item.sp);
        new DownloadManager2(context.getApplicationContext()).addTask(baseInfo);
    }
}
