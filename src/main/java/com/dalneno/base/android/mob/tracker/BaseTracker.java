/*
 * Supplies TAG from the runtime class's simple name, so each concrete subclass gets its own tag
 * without overriding it.
 */
package com.dalneno.base.android.mob.tracker;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.task.IResultReceiver;

/**
 * 同步处理的最基本处理动作
 * <p/>
 */
public abstract class BaseTracker extends MAInvokeTracker {
	
	public BaseTracker(AMApplication context, IResultReceiver resultReceiver) {
		super(context, resultReceiver);
	}

	@Override
	public String TAG() {
		return getClass().getSimpleName();
	}

}
