/*
 * Splits one local channel result into user and other channel lists and rewrites both in the
 * channel list cache. The result data is a map whose "userList" and "otherList" entries go under
 * the pool's user and other list task marks. Both indexes are deleted before either list is added,
 * so each mark holds only this result's list.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.task.mark.RequestLocalOtherChannelListTaskMark;
import com.dalneno.android.contentsdk.task.mark.RequestLocalUserChannelListTaskMark;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.tracker.BaseTracker;

import java.util.HashMap;
import java.util.List;

public class HandleLocalChannelListTracker extends BaseTracker {
    public HandleLocalChannelListTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
    }

    @Override
    public void handleResult(OperateResult result) {
        ContentModule subModule = (ContentModule) imContext.getSubModule("content_module");

        // Marks come from the module's pool, so readers that take marks from the same pool see
        // these lists.
        RequestLocalUserChannelListTaskMark userChannelListTaskMark = subModule.getNewsTaskMarkPool()
                .getRequestLocalUserChannelListTaskMark();

        RequestLocalOtherChannelListTaskMark otherChannelListTaskMark = subModule.getNewsTaskMarkPool()
                .getRequestLocalOtherChannelListTaskMark();


        HashMap<String, Object> returnMap = (HashMap<String, Object>)result.getResultData();
        // Keys "userList" and "otherList" must match those the producing task puts in the map.
        List userChannelList = (List)returnMap.get("userList");
        List otherChannelList = (List)returnMap.get("otherList");

        subModule.getChannelListCache().deleteItemInfoIndexFromCache(userChannelListTaskMark);
        subModule.getChannelListCache().deleteItemInfoIndexFromCache(otherChannelListTaskMark);

        // Adds happen only after both deletes, so neither new list is removed.
        subModule.getChannelListCache().addItemInfoToCache(userChannelListTaskMark,userChannelList);
        subModule.getChannelListCache().addItemInfoToCache(otherChannelListTaskMark,otherChannelList);
    }
}
