/*
 * Download mission tied to DownloadQueueManager. It receives the inherited mission's lifecycle
 * callbacks, keeps the queue lists in step with them and reports progress, completion, errors and
 * pauses as broadcasts. On each state change, completion or removal it takes the record off the
 * queue lists and then polls for the next waiting record, so the single active slot is handed on.
 * Broadcasts go out only when DownloadServerService.broadcastAction is set. Each one carries the
 * identification, the inherited url, a progress value and a state code.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.framework.download.AbstractDownloadMission;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.common.FileSizeFormatter;

public class DownloadTaskWorker extends AbstractDownloadMission {

    /**
     * Instantiates a new download worker.
     * 
     * @param downloadUrl the download url
     * @param dirPath the dir path
     * @param fileName the file name
     */
    public DownloadTaskWorker(final Context context, final String downloadUrl, final String dirPath, final String fileName, final String identification, final DownloadCallback downloadCallback) {
        super(context, downloadUrl, dirPath, fileName, identification, downloadCallback);
    }

    /**
     * Creates a download worker from a task info.
     * 
     * @param context the application context
     * @param downloadInfo download task info
     * @param callback download callback
     */
    public DownloadTaskWorker(final Context context, final BaseDownloadInfo downloadInfo, final DownloadCallback callback) {
        // The info's identification is handed to super in the identification slot; the info and this worker
        // then point at each other.
        this(context, downloadInfo.getDownloadUrl(), downloadInfo.getSavedDir(), downloadInfo.getSavedName(), downloadInfo.getIdentification(), callback);
        downloadInfo.downloadWorker = this;
        this.info = downloadInfo;
    }

    /**
     * Removes the record by the reported URI, re-queues it as waiting for any state code other
     * than 2, then starts the next eligible waiting record. Removing first frees the slot that
     * canStartNow checks. If the record is the only waiting one and its network is usable, the
     * poll can start it again at once.
     */
    @Override
    protected void handleStateChange(final String interUri, final String filePath, final int stateCode, final long interStartTime,
            final long interEndTime) {
        DownloadQueueManager.removeDownload(interUri);
        if (stateCode != 2) {
            DownloadQueueManager.addWaitingDownload(info);
        }
        startNextWaiting();
    }

    @Override
    protected void handleProgress(final String interUri, final String filePath, final long interDownloadedSize, final long interDownloadSpeed,
            final int interProgress) {
        // Progress goes out with state 0; the speed lands in the download_size extra, and the
        // downloaded size in total_size when it is above 0.
        broadcastProgress(interUri, interDownloadSpeed, interDownloadedSize, interProgress, 0);
    }

    /**
     * Stored data and the queue entry go first, then the next waiting record is started, and only
     * then is completion announced. broadcastCompleted puts the downloaded size in the speed slot,
     * so download_size carries the formatted size, progress is 100 and state is 3.
     */
    @Override
    protected void handleComplete(final String interUri, final String filePath, final String fileName, final long downloadedSize) {
        DownloadDispatcher.removeDownloadData(context, info);
        DownloadQueueManager.removeDownload(interUri);
        startNextWaiting();
        broadcastCompleted(interUri, downloadedSize, fileName);
    }

    @Override
    protected void handleError(final String interUri, final String filePath, final long downloadedSize, final int errorType) {
        // Sends two broadcasts per error, state 8 then state 0. The downloaded size sits in the
        // speed slot and the error type in the progress slot, so download_size shows the formatted
        // size, total_size is left out and progress holds errorType.
        broadcastStatus(interUri, downloadedSize, 0, errorType, 8);
        broadcastStatus(interUri, downloadedSize, 0, errorType, 0);
    }

    @Override
    protected void handleRemoved(final String interUri, final String filePath) {
        DownloadQueueManager.removeDownload(interUri);
        // True when the network the record needs is missing: any network for a mobile-allowed
        // record, Wi-Fi otherwise. Only then is it re-queued as waiting; a removal while that
        // network is up leaves it out of both lists.
        final boolean allowByNet = info.get23GEnable() ? !DeviceUtils.isNetworkAvailable(context) : !DeviceUtils.isWifiEnabled(context);
        if (allowByNet) {
            DownloadQueueManager.addWaitingDownload(info);
        }
        // The paused broadcast uses state 7 with speed and size 0; since 0 is not -1,
        // download_size is still added.
        broadcastPaused(interUri);
        startNextWaiting();
    }

    /**
     * 启动下一个等待中的下载
     */
    private void startNextWaiting() {
        // Nothing starts when no waiting record passes canStartNow.
        final BaseDownloadInfo next = DownloadQueueManager.pollNextWaiting(context);
        if (next != null) {
            next.start(context);
        }
    }

    /**
     * The record leaves both queue lists before the inherited cancel runs; final, so subclasses
     * cannot skip that step.
     */
    @Override
    public final void cancel() {
        DownloadQueueManager.removeDownload(info.getIdentification());
        super.cancel();
    }

    private void broadcastProgress(final String identification, final long speed, final long downloadedSize, final int progress, final int state) {
        sendBroadcastState(identification, speed, downloadedSize, progress, state);
    }

    private void broadcastStatus(final String identification, final long speed, final long downloadedSize, final int progress, final int state) {
        sendBroadcastState(identification, speed, downloadedSize, progress, state);
    }

    private void broadcastCompleted(final String identification, final long downloadedSize, final String md5) {
        sendBroadcastState(identification, downloadedSize, 0, 100, 3);
    }

    private void broadcastPaused(final String identification) {
        sendBroadcastState(identification, 0, 0, 0, 7);
    }

    /**
     * Nothing is sent while broadcastAction is null. A speed of -1 omits download_size, and a
     * downloadedSize of 0 or less omits total_size. Example: broadcastCompleted with size 2048
     * passes speed 2048 and size 0, so only download_size is set.
     */
    private void sendBroadcastState(final String identification, final long speed, final long downloadedSize, final int progress, final int state) {
        if (DownloadServerService.broadcastAction != null) {
            final Intent intent = new Intent(DownloadServerService.broadcastAction);
            intent.putExtra("identification", identification);
            intent.putExtra("download_url", url);
            intent.putExtra("progress", progress);
            intent.putExtra("state", state);
            if (speed != -1) {
                intent.putExtra("download_size", FileSizeFormatter.formatSize(context, speed));
            }
            if (downloadedSize > 0)
                intent.putExtra("total_size", FileUtils.formatFileSize(downloadedSize));
            context.sendBroadcast(intent);
        }
    }
}
