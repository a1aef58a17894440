/*
 * Deferred remote call that checks hasDownloadKey for a key on the client's download service and
 * reports the boolean to an optional callback.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.RemoteException;

/**
 * Runnable 辅助实现类 - 查询下载任务是否存在（带回调结果，用于远程调用）
 */
class RemoteKeyQueryRunnable implements Runnable {
    final DownloadServiceClient client;
    final String key;
    final ResultCallback callback;

    RemoteKeyQueryRunnable(DownloadServiceClient client,
                            String key, ResultCallback callback) {
        this.client = client;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The boolean is autoboxed when passed to getResult. A RemoteException means the
            // callback is never called.
            boolean result = client.downloadService.hasDownloadKey(key);
            if (callback != null) {
                callback.getResult(result);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
