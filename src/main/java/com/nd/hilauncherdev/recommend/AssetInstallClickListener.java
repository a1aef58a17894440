/*
 * Dialog button handler that starts the download for an "http" recommendation shown by
 * RecommendWrapper.promptDownload. On click it copies the app's icon from assets into
 * RecommendWrapper.iconDir on the calling thread and shows a toast. It then queues the APK through
 * DownloadStartTask, so only the download registration leaves the UI thread.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

import java.io.IOException;
import java.io.InputStream;

/**
 *  应用推荐开始下载
 */
class AssetInstallClickListener implements DialogInterface.OnClickListener {

    final RecommendWrapper outer;

    final Context context;

    final RecommendMeta item;

    AssetInstallClickListener(RecommendWrapper paramRecommendWrapper,Context paramContext, RecommendMeta paramRecommendMeta) {
        outer = paramRecommendWrapper;
        this.context = paramContext;
        this.item = paramRecommendMeta;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // 1、下载图标
       InputStream inputStream = null;
            // Stays null if the asset can't be opened. The download record then carries no icon,
            // and the APK is still queued.
            String iconPath = null;
            try {
                inputStream = this.context.getAssets().open(item.appIcon);
                if (inputStream != null) {
                    // The icon keeps its asset name, so asset "a.png" lands at iconDir + "a.png".
                    // ensureDir runs before the copy so the target directory exists.
                    iconPath = outer.iconDir + item.appIcon;
                    FileUtils.ensureDir(outer.iconDir);
                    FileUtils.copyStreamTo(inputStream, iconPath);
                }
            } catch (Exception e) {
                // Failures are only logged, so a missing icon never blocks the APK download that
                // follows.
                Log.i("RecommendWrapper", "load data/file dir recommand icon error.", e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                        inputStream = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        // 2、下载安装包
            String info = this.context.getString(R.string.scene_start_download_apk, new Object[] { item.appName });
            Toast.makeText(this.context, info, Toast.LENGTH_SHORT).show();
            // apkPath serves as both the first and third argument. The saved file name is the
            // package name plus ".apk" inside APK_DIR, the same name
            // RecommendWrapper.handleDownloaded later looks for.
            BaseDownloadInfo task = new BaseDownloadInfo(item.apkPath, FileType.FILE_APK.getId(),
                    item.apkPath, item.appName, AppMarketConstants.APK_DIR, item.packageName + ".apk",
                    iconPath);
        ThreadUtil2.runAsync(new DownloadStartTask(this, task));
    }

}
