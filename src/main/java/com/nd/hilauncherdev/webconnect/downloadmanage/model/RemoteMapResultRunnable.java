/*
 * Deferred remote call that fetches getStatusMap from the client's download service and passes the
 * raw Map to an optional callback.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

import java.util.Map;

/**
 * Runnable 辅助实现类 - 获取所有下载任务状态（带回调结果，用于远程调用）
 */
class RemoteMapResultRunnable implements Runnable {
    final DownloadServiceClient client;
    final ResultCallback callback;

    RemoteMapResultRunnable(DownloadServiceClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The map goes to the callback exactly as returned. A RemoteException skips the
            // callback.
            Map result = client.downloadService.getStatusMap();
            if (callback != null) {
                callback.getResult(result);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
