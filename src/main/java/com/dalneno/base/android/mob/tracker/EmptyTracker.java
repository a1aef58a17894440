/*
 * Tracker for requests that need no result processing: trackerResult stays unset, and the receiver
 * callback and session check still run in the base class.
 */
package com.dalneno.base.android.mob.tracker;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;

/**
 * 请求处理后什么都不用进行的
 */
public class EmptyTracker extends MAInvokeTracker {
	
	public static final String TAG = "EmptyTracker";

	public EmptyTracker(AMApplication context, IResultReceiver resultReceiver) {
		super(context, resultReceiver);
	}

	@Override
	public void handleResult(OperateResult operateResult) {
		// 请求后什么都不需要进行处理
	}

	@Override
	public String TAG() {
		return TAG;
	}
}
