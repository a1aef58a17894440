/*
 * Background job queued by AssetInstallClickListener that registers an already built download
 * record with a new DownloadManager2. The record and icon copy are prepared on the UI thread
 * beforehand. Only the addTask call runs here, using the listener's context.
 */
package com.nd.hilauncherdev.recommend;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;

class DownloadStartTask implements Runnable {

    final AssetInstallClickListener outer;

    final BaseDownloadInfo info;

    DownloadStartTask(AssetInstallClickListener paramAssetInstallClickListener, BaseDownloadInfo baseDownloadInfo) {
        outer = paramAssetInstallClickListener;
        info = baseDownloadInfo;
    }

    @Override
    public void run() {
        DownloadManager2 downloadManager = new DownloadManager2(outer.context);
        downloadManager.addTask(info);
    }
}
