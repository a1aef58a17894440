/*
 * Looks up the download URL for a recommended package through AppRecommendApi, wraps it in a
 * BaseDownloadInfo as an APK file named after the package, and queues it with a new
 * DownloadManager2. The listener supplies the context and RecommendMeta, and filePath is the icon
 * path the listener copied, which may be null.
 */
package com.nd.hilauncherdev.recommend;

import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.readme.v6readme.AppRecommendApi;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

/**
 * 渠道广告下载任务
 */
class RecommendDownloadTask implements Runnable {

    private final RecommendDownloadListener listener;
    private final String filePath;

    RecommendDownloadTask(RecommendDownloadListener listener, String filePath) {
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        //从服务器端读取应用相关修改详细信息
        String appDownloadUrl = (String) AppRecommendApi.fetchAppDetail(listener.context, 401, listener.meta.packageName).detailItem;

        BaseDownloadInfo downloadInfo = new BaseDownloadInfo(
                appDownloadUrl, FileType.FILE_APK.getId(), appDownloadUrl,
                listener.meta.appName,
                AppMarketConstants.DOWNLOAD_TYPE_RECOMMEND,
                listener.meta.packageName + ".apk", filePath);

        DownloadManager2 downloadManager = new DownloadManager2(listener.context.getApplicationContext());
        downloadManager.addDownload(downloadInfo);
    }
}
