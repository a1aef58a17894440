/*
 * Copies a downloaded theme zip, named by the download's identification, into the pet directory.
 * It then broadcasts a theme-change intent carrying that id and deletes the original download. An
 * exception at any step ends the task and is printed.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.io.File;

class ThemeZipSaveTask implements Runnable {

    final ZipFileHelper zipHelper;
    final BaseDownloadInfo downloadInfo;
    final Context context;

    ThemeZipSaveTask(ZipFileHelper helper, BaseDownloadInfo info, Context context){
        this.zipHelper = helper;
        this.downloadInfo = info;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String identification = downloadInfo.getIdentification();
            File file = new File(ZipFileHelper.petDir);
            // Creates the target directory on first use so the copy has somewhere to land.
            if (!file.exists())
                file.mkdirs();
            String path = ZipFileHelper.petDir + File.separator
                    + identification + ".zip";
            File zipF = new File(path);
            // Removes an earlier copy with the same id before copying over it.
            if (zipF.exists()) {
                FileUtils.deleteFile(zipF.getAbsolutePath());
            }
            FileUtils.copyFile(downloadInfo.getSavedDir() + identification + ".zip", path);

            Intent i = new Intent("com.wifi.change.theme");
            i.putExtra("id", identification);
            context.sendBroadcast(i);

            // The source is deleted only after the broadcast has been sent.
            FileUtils.deleteFile(downloadInfo.getSavedDir() + identification + ".zip");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
