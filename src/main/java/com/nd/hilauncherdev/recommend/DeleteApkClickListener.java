/*
 * Delete-button handler for the dialog RecommendWrapper.handleDownloaded shows when a valid APK
 * already sits in the download directory. It dismisses the dialog before asking ApkUtils to delete
 * that file, and both steps run on the UI thread.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.kitset.util.ApkUtils;

import java.io.File;

/**
 * 删除安装包
 */
class DeleteApkClickListener implements DialogInterface.OnClickListener {

    final RecommendWrapper outer;

    final Context context;

    final File file;

    DeleteApkClickListener(RecommendWrapper paramRecommendWrapper,Context paramContext, File paramFile) {
        outer = paramRecommendWrapper;
        this.context = paramContext;
        this.file = paramFile;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        ApkUtils.deleteFile(this.context, this.file);
    }
}
