/*
 * Wraps one progress snapshot so that FileCallback can post it to a delivery executor, where it
 * calls onProgress with the values captured at creation.
 */
package com.dalneno.http.core.callback;

/**
 * 在分发线程上通知下载进度
 */
class ProgressTask implements Runnable {

    final FileCallback owner;
    final long sum;
    final long total;
    final String tag;

    ProgressTask(FileCallback fileCallback, long sum, long total, String tag){
        this.owner = fileCallback;
        this.sum = sum;
        this.total = total;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Because the values are final copies, each task reports the sum from when it was queued,
        // even if the download has moved on.
        owner.onProgress(sum, total, tag);
    }
}
