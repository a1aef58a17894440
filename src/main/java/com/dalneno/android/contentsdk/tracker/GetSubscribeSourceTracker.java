/*
 * Caches a list of subscribed news sources under the requesting task mark. Before that, it sets
 * the checked flag on each matching source already in the news source cache. An empty list changes
 * nothing.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.NewsSource;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.tracker.BaseTracker;

import java.util.List;

public class GetSubscribeSourceTracker extends BaseTracker {
    public GetSubscribeSourceTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
    }

    @Override
    public void handleResult(OperateResult result) {

        List<NewsSource> subscribeList = (List<NewsSource>)result.getResultData();
        if(!subscribeList.isEmpty()) {
            ContentModule subModule = (ContentModule) imContext.getSubModule("content_module");
            ATaskMark taskMark = result.getTaskMark();
            for (NewsSource newsSource : subscribeList) {
                // Lookup by id: sources absent from the cache keep whatever checked state they
                // carry in the list.
                NewsSource item = (NewsSource)subModule.getNewsSourceCache().getItemInfoById(newsSource.getId());
                if (item != null)
                    item.setChecked(true);//即将订阅新闻源缓存中更新checked状态
            }
            // Runs after the flags are set, so the cached copies already show as checked.
            subModule.getNewsSourceCache().addItemInfoToCache(taskMark, subscribeList);
        }

    }
}
