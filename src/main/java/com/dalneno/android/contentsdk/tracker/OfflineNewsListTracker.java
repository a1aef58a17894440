/*
 * Splits an offline download result into its two lists and stores each in its own offline cache of
 * the content module: hat items in one, news items in the other. Both lists are passed on as they
 * are, with no emptiness check.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.offline.OfflineWrapper;
import com.dalneno.android.contentsdk.cache.OfflineHatItemCache;
import com.dalneno.android.contentsdk.cache.OfflineNewsItemCache;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.tracker.BaseTracker;

public class OfflineNewsListTracker extends BaseTracker {

	public OfflineNewsListTracker(AMApplication imContext,
			IResultReceiver resultReceiver) {
		super(imContext, resultReceiver);
	}

	@Override
	public void handleResult(OperateResult operateResult) {
		OfflineWrapper wrapper = (OfflineWrapper) operateResult.getResultData();
		// Looked up with getSubModule, under the same module name that NewsItemListTracker uses
		// through the module manager.
		ContentModule contentModule = (ContentModule) imContext.getSubModule("content_module");
		OfflineHatItemCache hatCache = contentModule.getOfflineHatItemCache();
		OfflineNewsItemCache newsCache = contentModule.getOfflineNewsItemCache();
		
		// The hat list is stored first and the news list second, and both calls receive the same
		// task mark from this result.
		hatCache.addItemInfoToCache(operateResult.getTaskMark(), wrapper.getHatItemList());
		newsCache.addItemInfoToCache(operateResult.getTaskMark(), wrapper.getNewsInfoList());
	}

}
