/*
 * Caches a topic detail and the news attached to it. The detail goes into the news detail cache
 * and the topic's news list into the news item cache, both under the same
 * FetchTopicDetailTaskMark. A null result skips both writes.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.detail.TopicNewsDetail;
import com.dalneno.android.contentsdk.task.mark.FetchTopicDetailTaskMark;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.tracker.BaseTracker;

import java.util.List;

public class FetchTopicDetailTracker extends BaseTracker {
    public FetchTopicDetailTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
    }

    @Override
    public void handleResult(OperateResult result) {
        TopicNewsDetail itemInfo = (TopicNewsDetail)result.getResultData();
        if(itemInfo != null){

            FetchTopicDetailTaskMark taskMark = (FetchTopicDetailTaskMark)result.getTaskMark();
            ContentModule subModule = (ContentModule)imContext.getSubModule("content_module");
            subModule.getNewsDetailCache().addItemInfoToCache(taskMark, itemInfo);
            //添加该专题下的相关文章到新闻列表缓存中去
            List topicNewsList = itemInfo.getTopicNewsList();
            // Same mark as the detail above, so one key reaches both the detail and its article
            // list.
            subModule.getNewsItemCache().addItemInfoToCache(taskMark, topicNewsList);
        }


    }
}
