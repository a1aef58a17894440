/*
 * Stores a fetched news detail item in the content module's news detail cache. The key is the task
 * mark that requested it, so later reads with that mark find the item.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.tracker.BaseTracker;

public class FetchDetailTracker extends BaseTracker {
    public FetchDetailTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
    }

    @Override
    public void handleResult(OperateResult result) {
        BaseNewsItem itemInfo = (BaseNewsItem)result.getResultData();
        ContentModule subModule = (ContentModule)imContext.getSubModule("content_module");
        ATaskMark taskMark = result.getTaskMark();
        // The task mark is the cache key, so readers must look up with the same mark.
        subModule.getContentBeanManager().getNewsDetailCache().addItemInfoToCache(taskMark, itemInfo);
    }
}
