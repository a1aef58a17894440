/*
 * Task mark for loading one channel's offline news list from local storage, with the channel id
 * set at construction.
 */
package com.dalneno.android.contentsdk.task.mark.local;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 本地请求离线新闻列表
 */
public class FetchLocalOfflineNewsListTaskMark extends ATaskMark {

    private long channelId;

    public FetchLocalOfflineNewsListTaskMark(long channelId) {
        this.channelId = channelId;
    }

    public long getChannelId() {
        return channelId;
    }

    @Override
    public String toString() {
        // This label does not match the class name, so the printed text begins with Local Offline
        // News List TaskMark.
        return "Local Offline News List TaskMark{" +
                "channelId=" + channelId +
                '}';
    }
}
