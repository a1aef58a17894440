/*
 * Deferred remote call that adds one download through the client's service and passes the boolean
 * result to an optional callback.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

/**
 * Runnable 辅助实现类 - 添加任务到服务（带回调结果，用于远程调用）
 */
class RemoteInfoResultRunnable implements Runnable {
    final DownloadServiceClient client;
    final BaseDownloadInfo info;
    final ResultCallback callback;

    RemoteInfoResultRunnable(DownloadServiceClient client,
                              BaseDownloadInfo info, ResultCallback callback) {
        this.client = client;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Unlike the other remote runnables here, this one checks the handle first. If the service
        // is not connected, nothing is added and the callback is never invoked. A RemoteException
        // also skips the callback.
        if (client.downloadService != null) {
            try {
                boolean result = client.downloadService.addDownload(info);
                if (callback != null) {
                    callback.getResult(result);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
