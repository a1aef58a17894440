/*
 * Plain record for one offline download entry, linking a hat id to the channel and the news item
 * it belongs to, plus a last-modified value.
 */
package com.dalneno.android.contentsdk.bean.offline;

import com.dalneno.base.android.mob.bean.IInfo;

/**
 * 离线下载item
 */
public class OfflineHatItem implements IInfo {

    private long hatId;
    private long channelId;
    private long newsId;
    private long lastModified;

    /**
     * The IInfo id is the hat id, so getId and setId read and write hatId, not newsId.
     */
    @Override
    public long getId() {
        return hatId;
    }

    @Override
    public void setId(long id) {
        this.hatId = id;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
