/*
 * Deferred remote call that asks the client's download service for getCount and passes the result
 * to an optional callback.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

/**
 * Runnable 辅助实现类 - 获取下载任务数量（带回调结果，用于远程调用）
 */
class RemoteIntegerResultRunnable implements Runnable {
    final DownloadServiceClient client;
    final ResultCallback callback;

    RemoteIntegerResultRunnable(DownloadServiceClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The count is boxed to Integer for the Object-typed callback. The callback is skipped
            // when the remote call throws.
            Integer result = client.downloadService.getCount();
            if (callback != null) {
                callback.getResult(result);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
