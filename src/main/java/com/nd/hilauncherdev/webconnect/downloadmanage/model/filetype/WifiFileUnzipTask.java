/*
 * Unzips a downloaded archive into a folder named by the download's identification under the
 * download directory. It then moves any Filters folder from the archive into the launcher's
 * filters directory. Exceptions are caught and printed, which ends the task.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.util.Log;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils2;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.io.File;

class WifiFileUnzipTask implements Runnable {

    final WifiAutoFileHelper wifiHelper;
    final BaseDownloadInfo downloadInfo;
    final String zipPath;

    WifiFileUnzipTask(WifiAutoFileHelper helper, BaseDownloadInfo info, String s){
        this.wifiHelper = helper;
        this.downloadInfo = info;
        this.zipPath = s;
    }

    @Override
    public void run() {
        try {
            Log.e("WifiFileAutoDownloadStateHelper", "解压文件");
            String identification = downloadInfo.getIdentification();
            String unzipDir = AppContext.DOWNLOAD_DIR + File.separator
                    + identification + File.separator;
            File tempDir = new File(unzipDir);
            // Clears whatever already sits at the target path, whether directory or file, so the
            // unzip starts from an empty folder.
            if (tempDir.exists()) {
                if (tempDir.isDirectory()) {
                    FileUtils.deleteDirectory(tempDir.getAbsolutePath());
                } else {
                    FileUtils.deleteFile(tempDir.getAbsolutePath());
                }
            }
            // mkdir creates only the last path level, so DOWNLOAD_DIR must already exist.
            tempDir.mkdir();
            FileUtils2.unzip(zipPath, unzipDir, false);
            // 将Filters移动到特性桌面Filters目录内
            File filtersDir = new File(unzipDir + "Filters");
            // Filters is optional in the archive; nothing moves when it is absent.
            if (filtersDir.exists() && filtersDir.isDirectory()) {
                FileUtils.moveDirectory(filtersDir.getAbsolutePath(), PathUtil.getFiltersDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
