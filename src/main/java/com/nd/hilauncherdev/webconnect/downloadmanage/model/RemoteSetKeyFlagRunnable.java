/*
 * Deferred remote call that forwards a key and a flag to the client's download service through
 * setDataAllowed. A RemoteException is printed and dropped.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

/**
 * Runnable 辅助实现类 - 调用下载服务的 setDataAllowed（用于远程调用）
 */
class RemoteSetKeyFlagRunnable implements Runnable {
    final DownloadServiceClient client;
    final String key;
    final boolean flag;

    RemoteSetKeyFlagRunnable(DownloadServiceClient client, String key, boolean flag) {
        this.client = client;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public void run() {
        try {
            // The handle is read when run() executes, not at construction.
            client.downloadService.setDataAllowed(key, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
