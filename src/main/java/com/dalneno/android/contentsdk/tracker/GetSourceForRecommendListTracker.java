/*
 * Caches a list of recommendable news sources under the requesting task mark. Before that, it
 * clears the checked flag on each matching source already in the news source cache. An empty list
 * leaves the cache untouched.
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

/**
 * description :  获取可推荐的新闻源列表
 */
public class GetSourceForRecommendListTracker extends BaseTracker {
    public GetSourceForRecommendListTracker(AMApplication mContext, IResultReceiver receiver) {
        super(mContext, receiver);
    }

    @Override
    public void handleResult(OperateResult result) {

        List<NewsSource> newsSources = (List<NewsSource>)result.getResultData();
        if(!newsSources.isEmpty()) {
            ContentModule subModule = (ContentModule) imContext.getSubModule("content_module");
            ATaskMark taskMark = result.getTaskMark();
            for (NewsSource newsSource : newsSources) {
                // Looked up by id, so only sources already cached are reset; sources not yet
                // cached are added with whatever flag they arrived with.
                NewsSource item = (NewsSource)subModule.getNewsSourceCache().getItemInfoById(newsSource.getId());
                if (item != null)
                    item.setChecked(false);//清理新闻源缓存的checked状态
            }
            // Added after the reset loop, so the cached copies are already unchecked when the list
            // lands under the mark.
            subModule.getNewsSourceCache().addItemInfoToCache(taskMark, newsSources);
        }

    }
}
