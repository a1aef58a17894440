/*
 * Puts a page of fetched video news into the content module's news item cache under the page task
 * mark. For task type 1 the items go at the head of the cache; for any other type they are
 * appended. An empty page writes nothing. Built on AInvokeTracker, with an empty invoke-result
 * hook and a TAG accessor.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.cache.NewsItemCache;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.task.mark.APageTaskMark;
import com.dalneno.base.android.mob.tracker.AInvokeTracker;

import java.util.ArrayList;

/**
 * @description : 获取视频新闻列表
 */
public class FetchVideoNewsListTracker extends AInvokeTracker{

    private static final String TAG = "FetchVideoNewsListTracker";


    public FetchVideoNewsListTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
    }

    /**
     * Empty hook: all the work happens in handleResult.
     */
    @Override
    protected void overHandleInvokeResult(OperateResult result) {

    }

    @Override
    public String TAG() {
        return TAG;
    }

    @Override
    public void handleResult(OperateResult result) {


            ArrayList resultData = (ArrayList)result.getResultData();
            // The result must be an ArrayList; an empty one leaves the cache as it was.
            if(!resultData.isEmpty()){
                ContentModule subModule = (ContentModule)imContext.getSubModule("content_module");
                APageTaskMark taskMark =  (APageTaskMark)result.getTaskMark();
                NewsItemCache itemCache = subModule.getNewsItemCache();

                // 刷新任务插入到缓存头部
                if(taskMark.getTaskType() == 1){
                    itemCache.addItemInfoToCacheHead(taskMark,resultData);
                }else {
                    itemCache.addItemInfoToCache(taskMark, resultData);
                }


            }


    }
}
