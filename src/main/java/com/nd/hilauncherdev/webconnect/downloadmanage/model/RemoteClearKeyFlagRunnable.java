/*
 * Deferred remote call that forwards a key and a flag to the client's download service through
 * setWifiOnly. A RemoteException is printed and dropped.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

/**
 * Runnable 辅助实现类 - 调用下载服务的 setWifiOnly（用于远程调用）
 */
class RemoteClearKeyFlagRunnable implements Runnable {
    final DownloadServiceClient client;
    final String key;
    final boolean flag;

    RemoteClearKeyFlagRunnable(DownloadServiceClient client, String key, boolean flag) {
        this.client = client;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public void run() {
        try {
            // The handle is read when run() executes, not at construction.
            client.downloadService.setWifiOnly(key, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
