/*
 * Tracker that keeps the request's result data as trackerResult, so the base class delivers that
 * data unchanged to the result receiver.
 */
package com.dalneno.base.android.mob.tracker;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;

public class ClientUpdateDownloadTracker extends MAInvokeTracker {

	private static final String TAG = "ClientUpdateDownloadTracker";

	public ClientUpdateDownloadTracker(AMApplication context,
			IResultReceiver resultReceiver) {
		super(context, resultReceiver);
	}
	
	@Override
	public String TAG() {
		return null;
	}

	@Override
	public void handleResult(OperateResult operateResult) {
		// Whatever getResultData returns, including null, becomes the value passed to
		// IResultReceiver.receiveResult.
		this.trackerResult = operateResult.getResultData();
	}

}
