/*
 * After an offline download task succeeds, files the downloaded offline hat item under the offline
 * news list of its channel. The hat id on the DownloadNewsTaskMark finds the item in the offline
 * hat cache. The item's channel id then picks the list task mark from the module's pool. The same
 * item is added back to the cache under that mark.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.offline.OfflineHatItem;
import com.dalneno.android.contentsdk.cache.OfflineHatItemCache;
import com.dalneno.android.contentsdk.task.mark.local.DownloadNewsTaskMark;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.tracker.BaseTracker;

/**
 * description : 下载离线新闻
 */
public class DownloadNewsItemTracker extends BaseTracker {
    public DownloadNewsItemTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
    }

    @Override
    public void handleResult(OperateResult result) {
        ContentModule module = (ContentModule) imContext.getSubModule("content_module");
        OfflineHatItemCache offlineHatItemCache = module.getOfflineHatItemCache();
        DownloadNewsTaskMark taskMark = (DownloadNewsTaskMark) result.getTaskMark();
        // The item is read from the cache by hat id, not taken from the result data.
        OfflineHatItem offlineHatItem = (OfflineHatItem) offlineHatItemCache.getItemInfoById(taskMark.getHatId());
        long channelId = offlineHatItem.getChannelId();
        // The channel id selects which list mark the item is filed under.
        ATaskMark listTaskMark = module.getNewsTaskMarkPool().getLocalOfflineNewsListTaskMark(channelId);
        offlineHatItemCache.addItemInfoToCache(listTaskMark, offlineHatItem);
    }
}
