/*
 * Stores video recommendation items returned by a task in the content module's news item cache,
 * passed with the task's mark. It follows the same steps as RecommendationDataTracker, so video
 * and other news items share one cache.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.BaseNewsItem;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.cache.iteminfo.InfoCache;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.task.mark.ATaskMark;
import com.dalneno.base.android.mob.tracker.BaseTracker;

import java.util.List;

public class VideoRecommendationDataTracker extends BaseTracker {

    public VideoRecommendationDataTracker(AMApplication imContext,
                                          IResultReceiver resultReceiver) {
        super(imContext, resultReceiver);
    }

    @Override
    public void handleResult(OperateResult operateResult) {
        List<BaseNewsItem> resultList = (List<BaseNewsItem>) operateResult
                .getResultData();
        // An empty list returns before the module lookup, and the cache is left unchanged.
        if (!resultList.isEmpty()) {
			/*存储到缓存*/
            ContentModule contentModule = (ContentModule) imContext
                    .getSubModule("content_module");
            // The plain mark is passed on, and no task type is checked, so there is no head insert
            // for refreshes.
            ATaskMark taskMark = operateResult.getTaskMark();

            InfoCache newsItemCache = contentModule.getNewsItemCache();
            // The same cache object that NewsItemListTracker and RecommendationDataTracker write
            // to.
            newsItemCache.addItemInfoToCache(taskMark, resultList);
        }
    }

}
