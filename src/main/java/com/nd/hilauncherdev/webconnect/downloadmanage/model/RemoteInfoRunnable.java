/*
 * Deferred remote call that sends one BaseDownloadInfo to the client's download service through
 * sendDownloadInfo. It produces no result, and a RemoteException is printed and dropped.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

/**
 * Runnable 辅助实现类 - 发送下载信息到服务（用于远程调用）
 */
class RemoteInfoRunnable implements Runnable {
    final DownloadServiceClient client;
    final BaseDownloadInfo info;

    RemoteInfoRunnable(DownloadServiceClient client, BaseDownloadInfo info) {
        this.client = client;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            client.downloadService.sendDownloadInfo(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
