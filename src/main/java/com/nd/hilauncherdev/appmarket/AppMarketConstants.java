package com.nd.hilauncherdev.appmarket;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

/**
 * 应用市场：下载的应用安装包保存的目录，和加入下载的入口。
 */
public class AppMarketConstants {
    /**
     * Ends with a separator, so a file name can be appended directly.
     */
    public static final String APK_SAVE_DIR = LauncherImageUtil.DOWNLOAD_DIR;
    public static final String APK_DIR = APK_SAVE_DIR;
    public static final String DOWNLOAD_DIR = APK_SAVE_DIR;
    public static final String APP_SOURCE = APK_SAVE_DIR;
    public static final String DOWNLOAD_TYPE_RECOMMEND = APK_SAVE_DIR;

    /**
     * Queues the item's apk in the download manager, keyed by the item's key.
     */
    public static void addDownloadTask(Context context, AppMarketItem item) {
        BaseDownloadInfo info = new BaseDownloadInfo(item.getKey(), FileType.FILE_APK.getId(), item.getApkUrl(),
                item.getTitle(), APK_SAVE_DIR, item.getApkFileName(), item.getIconFilePath());
        new DownloadManager2(context).addDownloadTask(info);
    }
}
