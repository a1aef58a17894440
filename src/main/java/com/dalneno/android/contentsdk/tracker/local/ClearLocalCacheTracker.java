/*
 * Tracks the task that clears local caches and keeps its result data for later reading.
 */
package com.dalneno.android.contentsdk.tracker.local;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.tracker.BaseTracker;

public class ClearLocalCacheTracker extends BaseTracker {
	public ClearLocalCacheTracker(AMApplication imContext,
			IResultReceiver resultReceiver) {
		super(imContext, resultReceiver);
	}

	@Override
	public void handleResult(OperateResult operateResult) {
		// Stores the result data unchanged in the inherited trackerResult field. No cache is
		// touched here.
		trackerResult = operateResult.getResultData();
	}
}
