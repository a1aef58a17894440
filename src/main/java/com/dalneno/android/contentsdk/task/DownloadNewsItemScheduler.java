/*
 * Downloads one offline news item per queued mark, then optionally its resources, and records each
 * finished item. handleExecuteNextTask checks download status and network, stores the mark in
 * preTaskMark and calls downloadNewsItem for its hat id. handleResultReceiver records the item at
 * once when picture download is off or the item has no resources. Otherwise it builds a resource
 * job whose marks point into the item's offline directory. dependTaskSchedulerCompleted reads the
 * preTaskMark field, not its argument, so it records the item most recently started by this
 * scheduler.
 */
package com.dalneno.android.contentsdk.task;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.offline.OfflineDownloadItem;
import com.dalneno.android.contentsdk.bean.offline.OfflineHatItem;
import com.dalneno.android.contentsdk.bean.offline.OfflineNewsItem;
import com.dalneno.android.contentsdk.cache.OfflineHatItemCache;
import com.dalneno.android.contentsdk.cache.OfflineNewsItemCache;
import com.dalneno.android.contentsdk.manager.NewsContentManager;
import com.dalneno.android.contentsdk.manager.OfflineDownloadManager;
import com.dalneno.android.contentsdk.task.mark.local.DownloadNewsTaskMark;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.AMServiceWrapper;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.task.mark.MultipleTaskMark;
import com.dalneno.base.android.mob.tracker.AInvokeTracker;
import com.dalneno.base.android.mob.util.network.NetWorkInfoParser;

import java.io.File;
import java.util.ArrayList;

/**
 * 下载一条新闻item
 *
 */
public class DownloadNewsItemScheduler extends DependableMultiTaskScheduler {

    private static final boolean DEBUG = false;

    private static final String TAG = "DownloadNewsItemScheduler";

    /**
     * Set in handleExecuteNextTask and read in dependTaskSchedulerCompleted. The method parameters
     * of the same name shadow it.
     */
    private ATaskMark preTaskMark;

    public DownloadNewsItemScheduler(AMServiceWrapper target,
                                     MultipleTaskMark multipleTaskMark) {
        super(target, multipleTaskMark);
    }

    @Override
    protected void handleResultReceiver(ATaskMark preTaskMark,
                                        ActionException arg1, Object arg2) {
        ContentModule contentModule = (ContentModule) imContext
                .getSubModule("content_module");

        // With picture download off, the item is recorded without its resources and the queue
        // advances.
        if (!contentModule.getNewsContentSharedPrefManager().isDownloadOfflinePicture()) {
            dependTaskSchedulerCompleted(this);
            handleTriggerScheduleTask();
        } else {
            NewsContentTaskMarkPool taskMarkPool = contentModule
                    .getNewsTaskMarkPool();
            DownloadNewsTaskMark downloadMark = (DownloadNewsTaskMark) preTaskMark;

            OfflineNewsItemCache newsContentCache = contentModule
                    .getOfflineNewsItemCache();
            OfflineHatItemCache hatInfoCache = contentModule
                    .getOfflineHatItemCache();

            // The hat item gives the news id used to find the content, plus the channel and news
            // ids that pick the offline directory.
            OfflineHatItem hatItem = (OfflineHatItem) hatInfoCache
                    .getItemInfoById(downloadMark.getHatId());

            OfflineNewsItem contentItem = (OfflineNewsItem) newsContentCache
                    .getItemInfoById(hatItem.getNewsId());

            // 将图片放入下载任务队列
            MultipleTaskMark muliplePictureTaskMarks = new MultipleTaskMark();

            // The resource list is copied into a local list before the loop builds marks from it.
            ArrayList<String> resourceList = new ArrayList<String>();
            resourceList.addAll(contentItem.getResourceList());
            String dir = contentModule.getNewsContentManager()
                    .getCurrentOfflineDir(hatItem.getChannelId(),
                            hatItem.getNewsId());
            // Each resource is saved as the directory plus separator plus the URL's hashCode, so a
            // URL whose hashCode is 12345 goes to dir/12345.
            for (String resourceUrl : resourceList) {
                muliplePictureTaskMarks.addSubTaskMark(taskMarkPool
                        .getDownloadResTaskMark(
                                resourceUrl,
                                dir + File.separator + resourceUrl.hashCode()));
            }
            // No resources to fetch: record the item, then advance to the next news item.
            if (muliplePictureTaskMarks.getTaskMarkList().isEmpty()) {
                dependTaskSchedulerCompleted(this);
                handleTriggerScheduleTask();
            } else {
                NewsContentServiceWrapper wrapper = contentModule
                        .getNewsServiceWrapper();
                // In this branch the item is not recorded and this method does not advance the
                // queue.
                wrapper.scheduleDownloadNewsResMultipleTask(muliplePictureTaskMarks);
            }
        }
    }

    @Override
    protected AInvokeTracker handleExecuteNextTask(ATaskMark preTaskMark,
                                                   IResultReceiver resultReceiver) {
        ContentModule contentModule = (ContentModule) imContext
                .getSubModule("content_module");
        OfflineDownloadManager downloadManager = contentModule
                .getDownloadManager();
        AInvokeTracker invokeTracker = null;
        // Same guard as the other download schedulers: status 5 cancels, lost network sets status
        // 16 then cancels, and either case returns a null tracker.
        if (downloadManager.getDownloadStatus() == 5) {
            cancelSchedule();
        } else if (!NetWorkInfoParser.isNetRawConnect()) {
            downloadManager
                    .setDownloadStatus(16);
            cancelSchedule();
        } else {
            NewsContentServiceWrapper newsContentServiceWrapper = contentModule
                    .getNewsServiceWrapper();

            DownloadNewsTaskMark downloadTaskMark = (DownloadNewsTaskMark) preTaskMark;

            // Kept so that dependTaskSchedulerCompleted can find the hat id of the item once its
            // result has arrived.
            this.preTaskMark = preTaskMark;
            // The mark is reinitialised before it is reused for the download call below.
            downloadTaskMark.reinitTaskMark();

            invokeTracker = newsContentServiceWrapper.downloadNewsItem(
                    resultReceiver, preTaskMark, downloadTaskMark.getHatId()).getInvokeTracker();
        }
        return invokeTracker;
    }

    @Override
    protected void dependTaskSchedulerCompleted(
            DependableMultiTaskScheduler dependableMultiTaskScheduler) {
        DownloadNewsTaskMark downloadTaskMark = (DownloadNewsTaskMark) preTaskMark;
        ContentModule contentModule = (ContentModule) imContext
                .getSubModule("content_module");
        OfflineHatItemCache hatInfoCache = contentModule
                .getOfflineHatItemCache();

        NewsContentManager newsContentManager = contentModule
                .getNewsContentManager();
        OfflineHatItem newItem = (OfflineHatItem) hatInfoCache
                .getItemInfoById(downloadTaskMark.getHatId());

        // Uses the same directory that the resource marks were given, so the stored local path
        // matches where resources were saved.
        String dir = newsContentManager.getCurrentOfflineDir(
                newItem.getChannelId(), newItem.getNewsId());

        OfflineDownloadItem offlineDownloadItem = new OfflineDownloadItem();
        offlineDownloadItem.setItemId(newItem.getId());
        offlineDownloadItem.setLocalPath(dir);
        offlineDownloadItem.setChannelId(newItem.getChannelId());
        // The timestamp is the time of recording, in epoch milliseconds.
        offlineDownloadItem.setTimeStamp(System.currentTimeMillis());

        // The DAO returns the row id, and it is set on the item before caching so that the cached
        // copy carries it.
        long id = contentModule.getNewsDownloadDAO()
                .insertOrUpdateDownloadNewsDetail(offlineDownloadItem);
        offlineDownloadItem.setId(id);

        contentModule.getOfflineDownloadCache().addItem(offlineDownloadItem);

        // The manager is told per channel and item id, after the record is both stored and cached.
        contentModule.getDownloadManager().notifyNewsDone(newItem.getChannelId(), newItem.getId());
    }

    @Override
    protected String TAG() {
        return TAG;
    }

}
