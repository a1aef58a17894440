/*
 * Drains the service's shared download queue on a worker thread. Each queued task is looked up in
 * SceneDownloadService.pendingInfos by url and downloaded synchronously through the service. The
 * result then marks the scene paused, hands the file to a SceneInstallThread, or reports failure.
 * The service's workerStarted flag marks a running drain loop, so a second thread that finds it
 * set returns at once; the loop clears it once the queue is empty. On success the pendingInfos
 * entry is left for the install thread, which reads and removes it.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.PendingIntent;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadNotification;

class DownloadQueueThread extends Thread {

    final SceneDownloadService service;

    DownloadQueueThread(SceneDownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        DownloadTask downloadTask;
        String downloadUrl;
        // Only one loop runs per flag cycle: a thread that finds workerStarted already set does
        // nothing, and the running loop picks up tasks queued meanwhile before it exits.
        if (!this.service.workerStarted) {
            this.service.workerStarted = true;
            downloadTask = (DownloadTask) SceneDownloadService.taskQueue.poll();
            downloadUrl = downloadTask != null ? downloadTask.url : null;
            // The loop ends when the queue is empty or a task has a null url; every branch below
            // polls the next task before looping again.
            while (downloadUrl != null) {
                String downloadPath = downloadTask.savePath;
                // An empty savePath falls back to a name derived from the url; a null name drops
                // the task with no notification.
                if (TextUtils.isEmpty(downloadPath)) {
                    downloadPath = this.service.getFileName(downloadUrl);
                }

                if (downloadPath != null) {
                    // The per-url array is read as {name, scene id, notification title}; a task
                    // with no entry is skipped.
                    Object[] downloadInfo = (Object[]) SceneDownloadService.pendingInfos.get(downloadUrl);
                    if (downloadInfo == null) {
                        downloadTask = (DownloadTask) SceneDownloadService.taskQueue.poll();
                        downloadUrl = downloadTask != null ? downloadTask.url : null;
                    } else {
                        String sceneId = (String) downloadInfo[1];
                        String sceneName = (String) downloadInfo[0];
                        String contentTitle = (String) downloadInfo[2];
                        String statusBarText = this.service.serviceContext.getResources().getString(R.string.download_service_start);
                        this.service.notifyDownloadStarted(this.service.serviceContext, sceneId);
                        String savePath = SceneDownloadService.packagesHome + downloadPath;
                        PendingIntent finishedPI = this.service.createDetailPendingIntent(sceneId, sceneName);
                        SceneLog.logInfo("SceneDownloadService", "DownThread run() sceneId = " + sceneId);
                        // Blocks until the download ends. A null return means failure, the string
                        // pause means paused, and any other value is used as the path of the
                        // finished file.
                        String downloadStatus = this.service.downloadFile(this.service.serviceContext, sceneId
                                , downloadUrl, savePath, contentTitle, statusBarText, finishedPI);
                        SceneLog.logInfo("SceneDownloadService", "downloadFile return = " + downloadStatus);
                        if (downloadStatus != null) {
                            if (downloadStatus.equalsIgnoreCase("pause")) {
                                // Paused: the scene leaves the downloading set and its online
                                // entry becomes PAUSE, keeping its progress.
                                SceneDownloadService.downloadingIds.remove(sceneId);
                                SimpleSceneDataModel.getInstance().setDownloadState(sceneId, OnlineSceneDownloader.SceneDownloadTaskState.PAUSE);
                                DownloadNotification.updateNotification(this.service.serviceContext, SceneDownloadService.NOTIFICATION_ID);
                            } else {
                                // Installation runs on ThreadUtil2's pool, so this loop can start
                                // the next download at once.
                                ThreadUtil2.submit(new SceneInstallThread(this.service, downloadStatus, sceneId, downloadUrl, downloadTask.installType));
                            }
                        } else {
                            // Failure: the scene returns to ready state, a failed notification
                            // reuses the detail intent, and the url entry is dropped so it no
                            // longer counts as pending.
                            SceneDownloadService.downloadingIds.remove(sceneId);
                            this.service.onDownloadReady(this.service.serviceContext, sceneId);
                            SceneLog.logWarn("SceneDownloadService", "download scene failure : url-->" + downloadUrl);
                            DownloadNotification.showFailedNotification(this.service.serviceContext, SceneDownloadService.NOTIFICATION_ID,
                                    contentTitle, finishedPI);
                            if (SceneDownloadService.pendingInfos.containsKey(downloadUrl)) {
                                SceneDownloadService.pendingInfos.remove(downloadUrl);
                            }
                        }
                        downloadTask = (DownloadTask) SceneDownloadService.taskQueue.poll();
                        downloadUrl = downloadTask != null ? downloadTask.url : null;
                    }
                } else {
                    downloadTask = (DownloadTask) SceneDownloadService.taskQueue.poll();
                    downloadUrl = downloadTask != null ? downloadTask.url : null;
                }
            }
            // Cleared only after the queue reports empty, so tasks added before that point are
            // still handled by this loop.
            this.service.workerStarted = false;
        }
    }

}
