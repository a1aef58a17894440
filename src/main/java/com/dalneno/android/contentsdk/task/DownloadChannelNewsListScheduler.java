/*
 * Fetches each queued channel's offline news list, then queues that list's not-yet-downloaded
 * items as a child download job. Before each fetch, handleExecuteNextTask checks the download
 * manager status and the network, then records the current channel and unique id.
 * handleResultReceiver reads the fetched items from the hat-item cache, drops ids already in the
 * offline download cache, registers the rest with the download manager and schedules them through
 * the news service wrapper. When this queue empties, it sets download status 6 and posts a
 * completion message. When a dependent scheduler reports in, it asks the manager to update its
 * status.
 */
package com.dalneno.android.contentsdk.task;

import android.os.Message;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.R;
import com.dalneno.android.contentsdk.bean.offline.OfflineHatItem;
import com.dalneno.android.contentsdk.cache.OfflineDownloadCache;
import com.dalneno.android.contentsdk.cache.OfflineHatItemCache;
import com.dalneno.android.contentsdk.manager.OfflineDownloadManager;
import com.dalneno.android.contentsdk.task.mark.FetchOfflineNewsListTaskMark;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.task.AMServiceWrapper;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.task.mark.MultipleTaskMark;
import com.dalneno.base.android.mob.tracker.AInvokeTracker;
import com.dalneno.base.android.mob.util.FileUtil;
import com.dalneno.base.android.mob.util.network.NetWorkInfoParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线频道load队列任务
 */
public class DownloadChannelNewsListScheduler extends
		DependableMultiTaskScheduler {

	private static long INTERVAL = 1 * 60 * 1000;

	private static final boolean DEBUG = false;

	private static final String TAG = "DownloadChannelNewsListScheduler";

	public DownloadChannelNewsListScheduler(AMServiceWrapper target,
			MultipleTaskMark multipleTaskMark) {
		super(target, multipleTaskMark);

		TASK_WORKER_COUNT = 1;
	}

	@Override
	public synchronized void setMultipleTaskMark(
			MultipleTaskMark multipleTaskMark) {
		super.setMultipleTaskMark(multipleTaskMark);

		// The count is taken when the mark is assigned, so queuing 4 channels gives a taskMaxCount
		// of 4.
		taskMaxCount = multipleTaskMark.getTaskMarkCount();
	}

	@Override
	protected void handleResultReceiver(ATaskMark preTaskMark,
			ActionException arg1, Object arg2) {
		ContentModule contentModule = (ContentModule) imContext
				.getSubModule("content_module");
		NewsContentTaskMarkPool taskMarkPool = contentModule
				.getNewsTaskMarkPool();
		MultipleTaskMark mutiplemarks = new MultipleTaskMark();
		FetchOfflineNewsListTaskMark fetchTaskMark = (FetchOfflineNewsListTaskMark) preTaskMark;
		long storageSize = FileUtil.getSizeByPath(FileUtil.getStoreDir());
		// 剩余存储空间低于150MB时停止离线下载
		if (storageSize < 157286400L) {
			imContext.handleMobEmptyMessage(R.id.msg_content_offline_shortage_storage);
			// In this branch nothing is scheduled and this method does not re-trigger the queue
			// itself.
			contentModule.getDownloadManager().stop();
		} else {
			OfflineHatItemCache hatItemCache = contentModule
					.getOfflineHatItemCache();
			List hatItemList = hatItemCache
					.getItemInfoList(preTaskMark);
			OfflineDownloadCache offlineCache = contentModule
					.getOfflineDownloadCache();
			List<Long> downloadHatIdList = new ArrayList<Long>();
			// Walks from the last item to the first, so download marks are added in reverse list
			// order.
			for (int index = hatItemList.size() - 1; index >= 0; index--) {
				OfflineHatItem itemInfo = (OfflineHatItem) hatItemList.get(index);
				long newsId = itemInfo.getId();

				// Cached items are skipped: for ids 1, 2, 3 with 2 already cached, marks are added
				// for 3 and then 1, and downloadHatIdList is [3, 1].
				if (!offlineCache.containItemId(newsId)) {
					downloadHatIdList.add(newsId);
					mutiplemarks.addSubTaskMark(taskMarkPool
							.getDownloadNewsTaskMark(newsId));
				}
			}

			// If nothing is new, the queue moves on to the next channel at once. Otherwise the
			// manager records the channel's pending ids before the child job is scheduled.
			if (mutiplemarks.getTaskMarkList().isEmpty()) {
				handleTriggerScheduleTask();
			} else {
				contentModule.getDownloadManager().addNewsList(
						fetchTaskMark.getChannelId(), downloadHatIdList);
				contentModule.getNewsServiceWrapper()
						.scheduleDownloadNewsMultipleTask(mutiplemarks);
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
		int downloadStatus = downloadManager.getDownloadStatus();
		// Status 5 cancels the whole queue, re-triggering any parent, and returns a null tracker,
		// so no fetch starts. Lost network first sets status 16 and then does the same.
		if (downloadStatus == 5) {
			cancelSchedule();
		} else if (!NetWorkInfoParser.isNetRawConnect()) {
			downloadManager
					.setDownloadStatus(16);
			cancelSchedule();
		} else {
			NewsContentServiceWrapper newsContentServiceWrapper = contentModule
					.getNewsServiceWrapper();
			FetchOfflineNewsListTaskMark fetchTaskMark = (FetchOfflineNewsListTaskMark) preTaskMark;
			long channelId = fetchTaskMark.getChannelId();
			// The channel id and unique id are stored on the manager before the fetch, so they
			// identify the channel in progress while its result is pending.
			long downloadId = fetchTaskMark.getUniqueId();
			downloadManager.setCurrentDownloadChannel(channelId);
			downloadManager.setCurrentDownloadUniqueId(downloadId);
			fetchTaskMark.reinitTaskMark();
			invokeTracker = newsContentServiceWrapper
					.fetchDownloadChannelNewsList(resultReceiver, preTaskMark,
							channelId).getInvokeTracker();
		}
		return invokeTracker;
	}

	@Override
	protected void dependTaskSchedulerCompleted(
			DependableMultiTaskScheduler dependableMultiTaskScheduler) {
		ContentModule contentModule = (ContentModule) imContext
				.getSubModule("content_module");
		contentModule.getDownloadManager().updateDownloadStatue();
	}

	@Override
	protected void handleSchedulerCompleted() {
		ContentModule contentModule = (ContentModule) imContext
				.getSubModule("content_module");
		contentModule.getDownloadManager().setDownloadStatus(6);
		Message msgObj = Message.obtain();
		msgObj.what = R.id.msg_content_offline_download_status_over;
		msgObj.arg1 = R.string.offline_download_success;
		imContext.handleMobMessage(msgObj);
	}

	@Override
	protected String TAG() {
		return TAG;
	}

}
