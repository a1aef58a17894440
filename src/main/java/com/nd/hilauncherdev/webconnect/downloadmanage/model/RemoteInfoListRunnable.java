/*
 * Deferred remote call that hands each BaseDownloadInfo in a list to the client's download service
 * through addDownload. The returned booleans are discarded.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Runnable 辅助实现类 - 添加任务列表到服务（用于远程调用）
 */
class RemoteInfoListRunnable implements Runnable {
    final DownloadServiceClient client;
    final ArrayList infos;

    RemoteInfoListRunnable(DownloadServiceClient client, ArrayList infos) {
        this.client = client;
        this.infos = infos;
    }

    @Override
    public void run() {
        try {
            // Entries are cast to BaseDownloadInfo and null entries are skipped. One try block
            // wraps the whole loop, so a RemoteException stops the remaining entries.
            for (Object obj : infos) {
                BaseDownloadInfo info = (BaseDownloadInfo) obj;
                if (info != null) {
                    client.downloadService.addDownload(info);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
