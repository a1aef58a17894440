/*
 * A download mission that turns each lifecycle callback into a broadcast on
 * DownloadServerService.broadcastAction, keyed by the download key, and keeps DownloadTaskRegistry
 * in step with it. The state-change, complete and removed handlers drop the key from the registry
 * and then start the next registered task of the same file type, which chains downloads into a
 * queue per file type. Progress and error callbacks are ignored once the key is no longer
 * registered. The info field links this task to its BaseDownloadInfo, and completion, queue
 * advancing, deletion and cancel all read it.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.framework.download.AbstractDownloadMission;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.common.FileSizeFormatter;

/**
 * 下载任务（对应于 <strong>BaseDownloadInfo</strong> 实体）
 * <p>继承于 {@link AbstractDownloadMission}，在下载状态变化时发送广播</p>
 */
public class DownloadTask extends AbstractDownloadMission {

    private int urlHash;

    public DownloadTask(Context context, String downloadUrl, String savedDir, String savedName, String title, DownloadCallback callback) {
        super(context, downloadUrl, savedDir, savedName, title, callback);
        // downloadUrl must be non-null, because hashCode() is called on it here.
        this.urlHash = Math.abs(downloadUrl.hashCode());
    }

    /**
     * The identification is passed as the title. The info and this task then point at each other,
     * which is what gives handleComplete, startNextTask, broadcastDeleted and cancel a non-null
     * info.
     */
    public DownloadTask(Context context, BaseDownloadInfo baseDownloadInfo, DownloadCallback callback) {
        this(context, baseDownloadInfo.getDownloadUrl(), baseDownloadInfo.getSavedDir(), baseDownloadInfo.getSavedName(), baseDownloadInfo.getIdentification(), callback);
        baseDownloadInfo.downloadWorker = this;
        info = baseDownloadInfo;
    }

    @Override
    protected void handleStateChange(String downloadKey, String downloadUrl, int state,
                                   long totalSize, long downloadedSize) {
        String identification = downloadKey;
        BaseDownloadInfo taskInfo = DownloadTaskRegistry.get(downloadKey);

        // If the key is already gone from the registry and the state is 2, it broadcasts state 2
        // with sizes of -1, so the size extras are left out, and still advances the queue.
        if (taskInfo == null && state == 2) {
            sendStateIntent(identification, -1L, -1L, 0, 2);
            startNextTask(info);
            return;
        }

        // For state 1 with a registered entry, progress is saved and the broadcast uses the
        // entry's progress. For state 2 only a sizeless broadcast is sent. Any other state sends
        // nothing but still removes the key and advances the queue.
        if (state == 1 && taskInfo != null) {
            DownloadDispatcher.saveProgress(context, taskInfo);
            sendStateIntent(identification, downloadedSize, totalSize, taskInfo.progress, 1);
        } else if (state == 2) {
            sendStateIntent(identification, -1L, -1L, 0, 2);
        }

        // The key is removed before the next task of the same file type is looked up and started.
        DownloadTaskRegistry.remove(downloadKey);
        startNextTask(info);
    }

    @Override
    protected void handleProgress(String downloadKey, String downloadUrl,
                                  long totalSize, long downloadedSize, int percent) {
        String identification = downloadKey;
        BaseDownloadInfo taskInfo = DownloadTaskRegistry.get(downloadKey);
        // Progress for a key that is no longer registered, for example after cancel() removed it,
        // is dropped without a broadcast.
        if (taskInfo == null) return;

        broadcastProgress(identification, downloadedSize, totalSize, percent, 0);
    }

    @Override
    protected void handleComplete(String downloadKey, String downloadUrl,
                                  String savePath, long downloadedSize) {
        String identification = downloadKey;
        // Uses the task's own info rather than the registry, so completion is still recorded after
        // the key has been removed.
        BaseDownloadInfo taskInfo = info;
        if (taskInfo == null) return;

        taskInfo.progress = 100;
        taskInfo.downloadSize = taskInfo.totalSize;

        // If the dispatcher already reports the task as completed, only the progress is saved.
        // Otherwise saveCompleted records the completion.
        if (DownloadDispatcher.isCompleted(context, info)) {
            DownloadDispatcher.saveProgress(context, info);
        } else {
            DownloadDispatcher.saveCompleted(context, info);
        }

        DownloadTaskRegistry.remove(downloadKey);
        startNextTask(info);
        // Broadcasts state 3 with progress 100 and a total of 0, so there is no total_size extra.
        // savePath is not put into the intent.
        broadcastComplete(identification, downloadedSize, savePath);
        info.setCompleteTime(context, System.currentTimeMillis());
    }

    @Override
    protected void handleError(String downloadKey, String downloadUrl,
                               long downloadedSize, int progress) {
        String identification = downloadKey;
        BaseDownloadInfo taskInfo = DownloadTaskRegistry.get(downloadKey);
        if (taskInfo == null) return;

        // Sends two broadcasts in order, state 8 and then state 0, both without total_size. Unlike
        // the other terminal handlers, this one neither removes the key nor starts the next task.
        broadcastStatus(identification, downloadedSize, 0, progress, 8);
        broadcastStatus(identification, downloadedSize, 0, progress, 0);
    }

    @Override
    protected void handleRemoved(String downloadKey, String downloadUrl) {
        DownloadTaskRegistry.remove(downloadKey);
        broadcastDeleted();
        startNextTask(info);
    }

    /**
     * 启动同一文件类型的下一个下载任务
     */
    private void startNextTask(BaseDownloadInfo info) {
        if (info == null) {
            return;
        }
        // When no other task of this file type is registered, nothing is started.
        BaseDownloadInfo nextTask = DownloadTaskRegistry.getByFileType(info.getFileType());
        if (nextTask != null) {
            nextTask.start(context);
        }
    }

    /**
     * 广播下载进度
     */
    private void broadcastProgress(String identification, long downloadedSize, long totalSize, int progress, int state) {
        sendStateIntent(identification, downloadedSize, totalSize, progress, state);
    }

    /**
     * 广播下载状态
     */
    private void broadcastStatus(String identification, long downloadedSize, long totalSize, int progress, int state) {
        sendStateIntent(identification, downloadedSize, totalSize, progress, state);
    }

    /**
     * 广播下载完成
     */
    private void broadcastComplete(String identification, long downloadedSize, String savePath) {
        sendStateIntent(identification, downloadedSize, 0, 100, 3);
    }

    /**
     * 广播任务删除
     */
    private void broadcastDeleted() {
        if (info != null) {
            sendStateIntent(info.getIdentification(), 0, 0, 0, 7);
        }
    }

    /**
     * 发送状态广播
     */
    private void sendStateIntent(String identification, long downloadedSize, long totalSize, int progress, int state) {
        // A null static action suppresses every broadcast from this task. For example, (id, -1,
        // -1, 0, 2) carries identification, download_url, progress 0, state 2 and, if info is set,
        // file_type, but neither size extra.
        String broadcastAction = DownloadServerService.broadcastAction;
        if (broadcastAction != null) {
            Intent intent = new Intent(broadcastAction);
            intent.putExtra("identification", identification);
            intent.putExtra("download_url", url);
            intent.putExtra("progress", progress);
            intent.putExtra("state", state);

            if (downloadedSize != -1L) {
                intent.putExtra("download_size",
                        FileSizeFormatter.formatSize(context, downloadedSize));
            }
            if (totalSize > 0) {
                intent.putExtra("total_size", FileUtils.formatFileSize(totalSize));
            }
            if (info != null) {
                intent.putExtra("file_type", info.getFileType());
            }

            context.sendBroadcast(intent);
        }
    }

    // ==================== 覆写父类方法 ====================

    @Override
    public final void cancel() {
        // The key is removed before the parent cancel runs, so later progress and error callbacks
        // are ignored. This requires info to be set, as it is by the BaseDownloadInfo constructor.
        DownloadTaskRegistry.remove(info.getIdentification());
        super.cancel();
    }

    /**
     * 发送错误广播
     */
    public static void sendErrorBroadcast(Context context, String identification, String downloadUrl) {
        // Static, so an error can be reported without a task instance. The intent carries only
        // identification, download_url and state 2, with no progress or size extras.
        String broadcastAction = DownloadServerService.broadcastAction;
        if (broadcastAction != null) {
            Intent intent = new Intent(broadcastAction);
            intent.putExtra("identification", identification);
            intent.putExtra("download_url", downloadUrl);
            intent.putExtra("state", 2);
            context.sendBroadcast(intent);
        }
    }
}
