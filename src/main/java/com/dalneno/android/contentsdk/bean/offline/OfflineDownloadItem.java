package com.dalneno.android.contentsdk.bean.offline;

import com.dalneno.base.android.mob.bean.BaseInfo;

/**
 * 已下载的离线新闻记录，对应news_download表的一行
 */
public class OfflineDownloadItem extends BaseInfo {
    /**
     * 新闻ID
     */
    private long itemId;
    private long channelId;
    private long timeStamp;
    private String localPath;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
