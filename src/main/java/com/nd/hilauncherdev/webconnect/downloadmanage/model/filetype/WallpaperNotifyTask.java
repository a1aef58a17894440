/*
 * Copies a downloaded wallpaper's cached thumbnail into the wallpaper directory under the
 * download's saved name, then broadcasts a local wallpaper notification.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

class WallpaperNotifyTask implements Runnable {

    final WallpaperFileHelper wallpaperHelper;
    final BaseDownloadInfo downloadInfo;
    final Context context;

    WallpaperNotifyTask(WallpaperFileHelper helper, BaseDownloadInfo info, Context context){
        this.wallpaperHelper = helper;
        this.downloadInfo = info;
        this.context = context;
    }

    @Override
    public void run() {
        // The thumbnail URL comes from the download's addition info, and url2path turns it,
        // together with thumbDir, into the path used as the copy source.
        String thumbUrl = (String)downloadInfo.getAdditionInfo().get("thumbUrl");
        String desName = PathUtil.getWallpaperDir()+"/" + downloadInfo.getSavedName();
        FileUtils.copyFile(
                WallpaperFileHelper.url2path(thumbUrl, WallpaperFileHelper.thumbDir), desName);

        // 通知本地
        Intent notifyIntent = new Intent("com.nd.hilauncherdev.myphone.mytheme.wallpaper.localWallpaperNotify");
        // Forwards the isNotifyLocal value from addition info unchanged, as a string extra.
        notifyIntent.putExtra("isNotifyLocal", (String)downloadInfo.getAdditionInfo().get("isNotifyLocal"));
        context.sendBroadcast(notifyIntent);
    }
}
