/*
 * Background job started by DeleteFileClickListener. It resolves the item's apkPath inside the
 * app's private files directory via getFileStreamPath, which is the same place copyApkToInternal
 * wrote it. It then deletes that file through ApkUtils.
 */
package com.nd.hilauncherdev.recommend;

import com.nd.hilauncherdev.kitset.util.ApkUtils;

import java.io.File;

class DeleteFileTask implements Runnable {

    final DeleteFileClickListener listener;

    DeleteFileTask(DeleteFileClickListener paramDeleteFileClickListener) {
        listener = paramDeleteFileClickListener;
    }

    @Override
    public void run() {
        ApkUtils.deleteFile(listener.context, new File(listener.context.getFileStreamPath(listener.item.apkPath).getAbsolutePath()));
    }
}
