/*
 * Stores recommended news items returned by a task in the content module's news item cache, passed
 * with that task's mark. Every non-empty result goes through the plain add, with no head insert
 * for any task type.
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

public class RecommendationDataTracker extends BaseTracker {

	public RecommendationDataTracker(AMApplication imContext,
			IResultReceiver resultReceiver) {
		super(imContext, resultReceiver);
	}

	@Override
	public void handleResult(OperateResult operateResult) {
		List<BaseNewsItem> resultList = (List<BaseNewsItem>) operateResult
				.getResultData();
		// An empty list returns without touching the cache.
		if (!resultList.isEmpty()) {
			/*存储到缓存*/
			ContentModule contentModule = (ContentModule) imContext
					.getSubModule("content_module");
			// The mark is used as it comes from the result, with no cast to a page mark.
			ATaskMark taskMark = operateResult.getTaskMark();
			
			InfoCache newsItemCache = contentModule.getNewsItemCache();
			// This is the same news item cache that NewsItemListTracker and
			// VideoRecommendationDataTracker fill.
			newsItemCache.addItemInfoToCache(taskMark, resultList);
		}
	}

}
