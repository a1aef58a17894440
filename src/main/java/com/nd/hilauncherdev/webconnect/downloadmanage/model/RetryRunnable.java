/*
 * Re-enters the client's postCallWithRetry for the wrapped task, carrying the same flag and an
 * attempt count raised by one.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

/**
 * Runnable 辅助实现类 - 重试远程调用
 */
class RetryRunnable implements Runnable {
    final DownloadServiceClient client;
    final Runnable task;
    final int retryCount;
    final boolean flag;

    RetryRunnable(DownloadServiceClient client, Runnable task, int retryCount, boolean flag) {
        this.client = client;
        this.task = task;
        this.retryCount = retryCount;
        this.flag = flag;
    }

    @Override
    public void run() {
        // For example, a runnable built with retryCount 2 reposts with 3. Any limit on attempts is
        // applied inside postCallWithRetry.
        client.postCallWithRetry(task, retryCount + 1, flag);
    }
}
