/*
 * Task mark for fetching an offline news list, holding a channel id and a unique id that are set
 * once in the constructor and then only read through getters.
 */
package com.dalneno.android.contentsdk.task.mark;

import com.dalneno.base.android.mob.task.mark.ATaskMark;

/**
 * 请求离线新闻列表
 */
public class FetchOfflineNewsListTaskMark extends ATaskMark {

    private long channelId;

    private long uniqueId;

    public FetchOfflineNewsListTaskMark(long channelId, long uniqueId) {
        this.channelId = channelId;
        this.uniqueId = uniqueId;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    @Override
    public String toString() {
        // Only channelId appears in this text, so two marks that differ only in uniqueId print the
        // same.
        return "FetchOfflineNewsListTaskMark{" +
                "channelId=" + channelId +
                '}';
    }
}
