/*
 * Download mission tied to PriorityDownloadQueue. It keeps that queue's lists in step with the
 * inherited lifecycle callbacks, ignores progress and errors, and sends no broadcasts. The second
 * constructor links the record and the worker to each other. After a state change, completion or
 * removal, the record is taken off the queue lists first and then the next waiting record is
 * polled, which frees and refills the single active slot on Wi-Fi.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;

import com.nd.hilauncherdev.framework.download.AbstractDownloadMission;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;

public class WifiOnlyDownloadWorker extends AbstractDownloadMission {

    public WifiOnlyDownloadWorker(final Context context, final String downloadUrl, final String dirPath, final String fileName, final String identification, final DownloadCallback callback) {
        super(context, downloadUrl, dirPath, fileName, identification, callback);
    }

    public WifiOnlyDownloadWorker(final Context context, final BaseDownloadInfo downloadInfo, final DownloadCallback callback) {
        this(context, downloadInfo.getDownloadUrl(), downloadInfo.getSavedDir(), downloadInfo.getSavedName(), downloadInfo.getIdentification(), callback);
        downloadInfo.downloadWorker = this;
        this.info = downloadInfo;
    }

    /**
     * Any state code other than 2 puts the record back on the waiting list before the poll, so the
     * poll may pick it again.
     */
    @Override
    protected void handleStateChange(final String interUri, final String filePath, final int stateCode, final long interStartTime, final long interEndTime) {
        PriorityDownloadQueue.removeDownload(interUri);
        if (stateCode != 2) {
            PriorityDownloadQueue.addWaitingDownload(info);
        }
        startNextWaiting();
    }

    @Override
    protected void handleProgress(final String interUri, final String filePath, final long interDownloadedSize, final long interDownloadSpeed, final int interProgress) {
    }

    @Override
    protected void handleComplete(final String interUri, final String filePath, final String fileName, final long downloadedSize) {
        // Stored data is dropped and the queue entry removed before polling, so the freed slot can
        // go to the next waiting record.
        DownloadDispatcher.removeDownloadData(context, info);
        PriorityDownloadQueue.removeDownload(interUri);
        startNextWaiting();
    }

    @Override
    protected void handleError(final String interUri, final String filePath, final long downloadedSize, final int errorType) {
    }

    /**
     * A removal while Wi-Fi is off re-queues the record to resume later; with Wi-Fi on, it leaves
     * both lists.
     */
    @Override
    protected void handleRemoved(final String interUri, final String filePath) {
        PriorityDownloadQueue.removeDownload(interUri);
        if (!DeviceUtils.isWifiEnabled(context)) {
            PriorityDownloadQueue.addWaitingDownload(info);
        }
        startNextWaiting();
    }

    private void startNextWaiting() {
        final BaseDownloadInfo next = PriorityDownloadQueue.pollNextWaiting(context);
        if (next != null) {
            next.start(context);
        }
    }

    /**
     * The record leaves both queue lists before the inherited cancel runs.
     */
    @Override
    public final void cancel() {
        PriorityDownloadQueue.removeDownload(info.getIdentification());
        super.cancel();
    }
}
