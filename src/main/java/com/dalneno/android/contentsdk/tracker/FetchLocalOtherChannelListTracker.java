/*
 * Replaces the channel list cached for a task mark with the list in the task result. The mark's
 * old index is deleted first and the new list is added after it, so the mark ends up with only
 * this result's channels.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.tracker.BaseTracker;

import java.util.List;

/**
 * @description : 获取本地其他频道列表
 */
public class FetchLocalOtherChannelListTracker extends BaseTracker {
    public FetchLocalOtherChannelListTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
    }

    @Override
    public void handleResult(OperateResult result) {
        ContentModule subModule = (ContentModule) imContext.getSubModule("content_module");
        List itemCacheList = (List) result.getResultData();
        ATaskMark taskMark = result.getTaskMark();
        // Delete comes before the add; reversing them would remove the list just written.
        subModule.getChannelListCache().deleteItemInfoIndexFromCache(taskMark);
        subModule.getChannelListCache().addItemInfoToCache(taskMark, itemCacheList);
    }
}
