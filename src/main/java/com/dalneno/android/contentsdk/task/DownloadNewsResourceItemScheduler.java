/*
 * Downloads each queued resource to its save path one at a time, using the URL and path held by
 * each DownloadResTaskMark. Before each download it checks the shared download manager. Status 5
 * cancels the queue, and lost network sets status 16 and then cancels. In both cases no tracker is
 * returned and any parent is re-triggered. Results need no handling here, because the base
 * receiveResult removes the mark and advances the queue unless the scheduler is flagged as
 * dependent. When the queue empties, the parent scheduler, if one is set, is notified and
 * re-triggered.
 */
package com.dalneno.android.contentsdk.task;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.manager.OfflineDownloadManager;
import com.dalneno.android.contentsdk.task.mark.DownloadResTaskMark;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.AMServiceWrapper;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.task.mark.MultipleTaskMark;
import com.dalneno.base.android.mob.tracker.AInvokeTracker;
import com.dalneno.base.android.mob.util.network.NetWorkInfoParser;

/**
 * 下载新闻的资源文件
 *
 */
public class DownloadNewsResourceItemScheduler extends DependableMultiTaskScheduler {

    private static final boolean DEBUG = false;

    private static final String TAG = "DownloadNewsResourceItemScheduler";

    public DownloadNewsResourceItemScheduler(AMServiceWrapper target,
                                     MultipleTaskMark multipleTaskMark) {
        super(target, multipleTaskMark);
    }

    /**
     * Left empty: a finished or failed resource leads only to the base class moving on to the next
     * mark.
     */
    @Override
    protected void handleResultReceiver(ATaskMark preTaskMark,
                                        ActionException arg1, Object arg2) {
        
    }

    @Override
    protected AInvokeTracker handleExecuteNextTask(ATaskMark preTaskMark,
                                                   IResultReceiver resultReceiver) {
        ContentModule contentModule = (ContentModule) imContext
                .getSubModule("content_module");
        OfflineDownloadManager downloadManager = contentModule
                .getDownloadManager();
        AInvokeTracker invokeTracker = null;
        if (downloadManager.getDownloadStatus() == 5) {
            cancelSchedule();
        } else if (!NetWorkInfoParser.isNetRawConnect()) {
            downloadManager
                    .setDownloadStatus(16);
            cancelSchedule();
        } else {
            NewsContentServiceWrapper newsContentServiceWrapper = contentModule
                    .getNewsServiceWrapper();
            // The URL and save path come straight from the mark, so the directory and file name
            // are chosen by whoever built the mark.
            DownloadResTaskMark downloadTaskMark = (DownloadResTaskMark) preTaskMark;
            invokeTracker = newsContentServiceWrapper.downloadNewsResource(
                    resultReceiver, preTaskMark, downloadTaskMark.getDownloadUrl(), downloadTaskMark.getSavePath()
            ).getInvokeTracker();

        }
        return invokeTracker;
    }

    @Override
    protected String TAG() {
        return TAG;
    }

}
