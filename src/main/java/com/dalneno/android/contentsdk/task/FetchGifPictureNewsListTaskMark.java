/*
 * Page task mark for GIF picture news that carries the channel id to fetch for.
 */
package com.dalneno.android.contentsdk.task;

import com.dalneno.base.android.mob.task.mark.APageTaskMark;

/**
 * 获取GIF图资讯结果集任务
 *
 */
public class FetchGifPictureNewsListTaskMark extends APageTaskMark {

	private long channelId;

	public FetchGifPictureNewsListTaskMark(long channelId) {
		this.channelId = channelId;
	}

	public long getChannelId() {
		return channelId;
	}
}
