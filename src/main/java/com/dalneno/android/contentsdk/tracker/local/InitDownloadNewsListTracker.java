/*
 * Hands the list of offline downloads loaded at startup to the content module's offline download
 * cache. It extends MAInvokeTracker, not BaseTracker, and keeps its own reference to the
 * application context.
 */
package com.dalneno.android.contentsdk.tracker.local;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.tracker.MAInvokeTracker;

import java.util.List;

public class InitDownloadNewsListTracker extends MAInvokeTracker {
	
	private static final String TAG = InitDownloadNewsListTracker.class.getSimpleName();
	
	/**
	 * Set from the constructor argument, and used by handleResult to reach the content module.
	 */
	private AMApplication imContext;

	public InitDownloadNewsListTracker(AMApplication imContext, IResultReceiver resultReceiver) {
		
		super(imContext, resultReceiver);
		
		this.imContext = imContext;
	}

	/**
	 * Returns the class's simple name, the same value held in TAG.
	 */
	@Override
	public String TAG() {
		return TAG;
	}

	@Override
	public void handleResult(OperateResult operateResult) {
		// The raw List is passed whole to addItemList, with no type check or emptiness check.
		List dbList = (List) operateResult.getResultData();
		ContentModule contentModule = (ContentModule) imContext.getSubModule("content_module");
		contentModule.getOfflineDownloadCache().addItemList(dbList);
	}

}
