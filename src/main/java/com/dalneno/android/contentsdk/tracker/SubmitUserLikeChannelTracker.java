/*
 * Tracks the task that submits the user's liked channels, and does nothing with its result.
 */
package com.dalneno.android.contentsdk.tracker;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;
import com.dalneno.base.android.mob.tracker.BaseTracker;

public class SubmitUserLikeChannelTracker extends BaseTracker {
	
	private static final String TAG = SubmitUserLikeChannelTracker.class.getSimpleName();

	public SubmitUserLikeChannelTracker(AMApplication imContext,
			IResultReceiver resultReceiver) {
		super(imContext, resultReceiver);
	}

	@Override
	public void handleResult(OperateResult operateResult) {
		// No result data is read or stored, so no cache changes when this task finishes.
		return;
	}
}
