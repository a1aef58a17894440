/*
 * Extends the shared download list adapter so that dynamic-APK items already installed on the
 * device show their finished-installed state. After the base class refreshes an item, this
 * override changes the state further only when the state, the file type and the installed check
 * all match.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.hilauncherdev.drawer.widget.AppDrawerFilter;
import com.nd.hilauncherdev.webconnect.downloadmanage.activity.BaseDownloadManagerActivity;
import com.nd.hilauncherdev.webconnect.downloadmanage.activity.DownloadListAdapter;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

/**
 * 下载管理适配器，自己更换item状态
 */
public class PersonalDownloadAdapter extends DownloadListAdapter {

    public PersonalDownloadAdapter(
            BaseDownloadManagerActivity downloadManagerActivity,
            DownloadManager2 downloadManager) {
        super(downloadManagerActivity, downloadManager);
    }

    @Override
    protected Bitmap loadBitmap(String path) {
        return super.loadBitmap(path);
    }

    @Override
    protected void refreshItemState(Context context, BaseDownloadInfo item) {
        super.refreshItemState(context, item);

        if (item == null)
            return;

        // Only states 2, 3, 5, 6 and 10000 are rechecked. In those states, a FILE_DYNAMIC_APK item
        // whose identification is installed moves to the item's own finished-installed state.
        // Every other item keeps what the base class set.
        switch (item.getState()) {
            case 2:
            case 3:
            case 5:
            case 6:
            case 10000:
                if (item.getFileType() == FileType.FILE_DYNAMIC_APK.getId()) {
                    if (AppDrawerFilter.isInstalled(context, item.getIdentification()))
                        item.setState(item.getFinishedInstalled());
                }
                break;
        }
    }
}
