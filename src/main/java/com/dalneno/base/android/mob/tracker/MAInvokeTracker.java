/*
 * Adds one shared post-request step to every tracker that extends it: after the receiver has been
 * notified, a result whose action exception has code 4 or 42 makes the application handle the
 * session-failure message.
 */
package com.dalneno.base.android.mob.tracker;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.R;
import com.dalneno.base.android.mob.task.IResultReceiver;
import com.dalneno.base.android.mob.task.OperateResult;

/**
 * 同步处理的最基本逻辑
 * 
 */
public abstract class MAInvokeTracker extends AInvokeTracker {

	public MAInvokeTracker(AMApplication context, IResultReceiver resultReceiver) {
		super(context, resultReceiver);
	}

	@Override
	protected void overHandleInvokeResult(OperateResult operateResult) {
		// Results without an action exception skip the check entirely; no other codes trigger a
		// message.
		if (operateResult.getActionException() != null) {
			int exCode = operateResult.getActionException().getExCode();
			if (exCode == 4 || exCode == 42) {
				imContext.handleMobEmptyMessage(R.id.msg_mob_response_session_fail);
			}
		}
	}
	

}
