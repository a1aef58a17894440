/*
 * Queues an APK download for a ResolveItem; ResolveListAdapter.startDownload passes it to
 * ThreadUtil2.execute. run builds a BaseDownloadInfo keyed by the item's subtitle, with its url,
 * its label, the WIFI_DOWNLOAD_PATH directory, the given file name and an icon path under the
 * market cache. It then reports the distribution with source code 604 and adds the task to a new
 * DownloadManager2. Any exception is printed and the download is dropped.
 */
package com.nd.hilauncherdev.app;

import android.text.TextUtils;

import com.nd.hilauncherdev.analytics.distribute.DistributeStatistics;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

class DownloadRunnable implements Runnable {

    final ResolveListAdapter target;
    final ResolveItem item;
    final String fileName;

    DownloadRunnable(ResolveListAdapter parent, ResolveItem item, String fileName) {
        target = parent;
        this.item = item;
        this.fileName = fileName;
    }

    public void run() {
        try {
            // subtitle, iconPath, url and label must be non-null; a null throws, the catch below
            // prints it, and nothing is queued.
            String iconCacheName = item.subtitle.toString() + "_" + FileUtils.getFileName(item.iconPath.toString(), false);
            if (TextUtils.isEmpty(iconCacheName)) {
                iconCacheName = item.subtitle.toString();
            }

            String disId = item.subtitle.toString();
            BaseDownloadInfo download = new BaseDownloadInfo(disId, FileType.FILE_APK.getId(), item.url.toString(), item.label.toString(), LauncherConstants.WIFI_DOWNLOAD_PATH, fileName, LauncherImageUtil.CACHES_HOME_MARKET + iconCacheName);
            download.setDisId(disId);
            // The statistics call below reads this value back through getDisSp.
            download.setDisSp(604);
            DistributeStatistics.submitDistribute(target.context, disId, download.getDisSp());
            DownloadManager2 dlMgr = new DownloadManager2(target.context);
            dlMgr.addDownloadTask(download);
            String packageName = item.subtitle.toString();
            int index = packageName.lastIndexOf(".");
            if (-1 != index) {
                index++;
                String version = packageName.substring(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
