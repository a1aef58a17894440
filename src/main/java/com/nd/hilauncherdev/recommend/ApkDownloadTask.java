/*
 * Runs on a background thread to queue an APK download for a recommended app whose address comes
 * from RecommendWrapper.runPendingAction. run first copies the item's bundled icon out of assets
 * through RecommendWrapper.copyAssetIcon. It then builds a download record and hands it to a new
 * DownloadManager2.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;

import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

class ApkDownloadTask implements Runnable {

    final RecommendWrapper outer;

    final Context context;

    final RecommendMeta item;

    final String path;

    ApkDownloadTask(RecommendWrapper paramRecommendWrapper,Context paramContext, RecommendMeta paramRecommendMeta, String path) {
        outer = paramRecommendWrapper;
        this.context = paramContext;
        this.item = paramRecommendMeta;
        this.path = path;
    }

    @Override
    public void run() {
        // 从安装包中拷贝出图标
        String iconPath = outer.copyAssetIcon(this.context,this.item.appIcon);

        // path is passed as both the first and third argument. The file is saved in
        // AppMarketConstants.APK_DIR under the package name plus ".apk", so "com.x.y" becomes
        // "com.x.y.apk". iconPath is null when the asset icon could not be opened.
        BaseDownloadInfo task = new BaseDownloadInfo(path, FileType.FILE_APK.getId(),path,
                this.item.appName, AppMarketConstants.APK_DIR, this.item.packageName + ".apk",iconPath);

        DownloadManager2 downloadManager = new DownloadManager2(this.context);
        downloadManager.addTask(task);
    }
}
