/*
 * Queued by ApkDownloadClickListener; when run it builds a DownloadManager2 from the listener's
 * context and adds the prepared download as a task, creating a new manager each run.
 */
package com.nd.hilauncherdev.scene;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManager2;

class ApkDownloadTask implements Runnable {
    final BaseDownloadInfo downloadInfo;

    final ApkDownloadClickListener parent;

    ApkDownloadTask(ApkDownloadClickListener parent, BaseDownloadInfo downloadInfo) {
        this.parent = parent;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void run() {
        // 创建DM对象
        DownloadManager2 dm = new DownloadManager2(parent.context);
        // 向DM添加任务
        dm.addTask(this.downloadInfo);
    }
}
