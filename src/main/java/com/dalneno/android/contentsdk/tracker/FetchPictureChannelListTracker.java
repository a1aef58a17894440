/*
 * Adds a fetched channel list to the content module's channel list cache, under the task mark of
 * the request that produced it.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.tracker.BaseTracker;

import java.util.List;

public class FetchPictureChannelListTracker extends BaseTracker {
    private final static String TAG = FetchPictureChannelListTracker.class.getSimpleName();
    public FetchPictureChannelListTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
    }


    @Override
    public void handleResult(OperateResult result) {
        ATaskMark taskMark = result.getTaskMark();
        ContentModule subModule = (ContentModule)imContext.getSubModule("content_module");
        List channelList = (List)result.getResultData();
        // Unlike the local channel trackers, no index is deleted first, so anything already cached
        // for this mark is not cleared here.
        subModule.getChannelListCache().addItemInfoToCache(taskMark, channelList);
    }


}
