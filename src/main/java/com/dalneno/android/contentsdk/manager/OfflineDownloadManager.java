/*
 * Tracks one offline download run. start resets the per-channel maps, queues one fetch task per
 * channel inside a single MultipleTaskMark and posts a start message; stop sets the cancel status
 * and posts a cancel message. offlineMap collects the news lists fetched per channel through
 * addNewsList, and offlineDoneMap collects the item ids reported finished through notifyNewsDone.
 * Both are plain HashMaps with no locking.
 */
package com.dalneno.android.contentsdk.manager;

import android.os.Message;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.R;
import com.dalneno.android.contentsdk.bean.NewsChannel;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.mark.MultipleTaskMark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineDownloadManager {
	private static final boolean DEBUG = false;
	
	public static final int STATUS_PENDING = 0;
	public static final int STATUS_DOWNLOADING = 3;
	public static final int STATUS_ERROR = 4;
	public static final int STATUS_CANCEL = 5;
	public static final int STATUS_OVER = 6;

	/**
	 * Starts at 0, which equals STATUS_PENDING, until start or stop changes it.
	 */
	private int downloadStatus = 0;

	private Map offlineMap = new HashMap();
	private Map offlineDoneMap = new HashMap();
	
	private long currentDownloadChannel;
	private long currentDownloadUniqueId;

	private AMApplication imContext;

	public OfflineDownloadManager(AMApplication simMobContext) {
		this.imContext = simMobContext;
	}

	public int getDownloadStatus() {
		return downloadStatus;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	@SuppressWarnings("unchecked")
	public void start(List<NewsChannel> channelList) {
		// Both maps are cleared first so that lists from an earlier run do not mix with the new
		// one.
		offlineMap.clear();
		offlineDoneMap.clear();
		
		ContentModule contentModule = (ContentModule) imContext.getSubModule("content_module");
		MultipleTaskMark multipleTaskMark = new MultipleTaskMark();

		for (NewsChannel channel : channelList) {
			// Each channel gets an empty list in both maps up front, so a lookup for a started
			// channel finds a list even before any news arrives.
			offlineMap.put(channel.getChannelId(), new ArrayList());
			offlineDoneMap.put(channel.getChannelId(), new ArrayList());
			multipleTaskMark.addSubTaskMark(contentModule.getNewsTaskMarkPool().getOfflineNewsListTaskMark(channel.getChannelId(), channel.getUniqueId()));
		}

		// The status becomes downloading before the tasks are scheduled and before the start
		// message is posted.
		setDownloadStatus(STATUS_DOWNLOADING);
		contentModule.getNewsServiceWrapper().scheduleFetchChannelNewsListMultipleTask(multipleTaskMark);

		Message msg = Message.obtain();
		msg.what = R.id.msg_content_offline_download_status_start;
		imContext.handleMobMessage(msg);

	}

	/**
	 * Sets the cancel status and posts the cancel message; it touches neither the maps nor the
	 * scheduled tasks.
	 */
	public void stop() {
		setDownloadStatus(STATUS_CANCEL);
		Message msg = Message.obtain();
		msg.what = R.id.msg_content_offline_download_status_cancel;
		imContext.handleMobMessage(msg);
	}

	/**
	 * A channel with no entry gets a new empty list that is not stored, so adding to it changes
	 * nothing. A stored list is returned itself, not a copy.
	 */
	public List getOfflineDoneList(long channelId) {
		List list = (List) offlineDoneMap.get(channelId);
		if(list != null) {
			return list;
		}
		return new ArrayList();
	}

	public List getOfflineList(long channelId) {
		List list = (List) offlineMap.get(channelId);
		if(list != null) {
			return list;
		}
		return new ArrayList();
	}

	public void updateDownloadStatue() {
	}

	public long getCurrentDownloadChannel() {
		return currentDownloadChannel;
	}

	public void setCurrentDownloadChannel(long currentDownloadChannel) {
		this.currentDownloadChannel = currentDownloadChannel;
	}

	public long getCurrentDownloadUniqueId() {
		return currentDownloadUniqueId;
	}

	public void setCurrentDownloadUniqueId(long currentDownloadUniqueId) {
		this.currentDownloadUniqueId = currentDownloadUniqueId;
	}

	@SuppressWarnings("unchecked")
	public void addNewsList(Long channelId, List newsList) {
		List list = (List) offlineMap.get(channelId);
		if(list == null) {
			// With no entry, the caller's list object is stored as it is, so a later addNewsList
			// for the same channel appends into that caller's list.
			offlineMap.put(channelId, newsList);
		} else {
			list.addAll(newsList);
		}
	}

	@SuppressWarnings("unchecked")
	public void notifyNewsDone(long channelId, long itemId) {
		List list = (List) offlineDoneMap.get(channelId);
		if(list == null) {
			list = new ArrayList();
			offlineDoneMap.put(channelId, list);
		}
		list.add(itemId);
	}
}
