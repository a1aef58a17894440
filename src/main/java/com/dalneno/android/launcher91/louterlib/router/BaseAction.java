package com.dalneno.android.launcher91.louterlib.router;

import android.content.Context;

import java.util.HashMap;

/**
 * One routable operation. The returned string becomes RouterResponse.data.
 */
public abstract class BaseAction {
	/**
	 * execute business
	 */
	public abstract String invoke(Context ctx, HashMap parameters);

	/**
	 * check is relies on asyn method
	 * @return
	 */
	public abstract boolean isAsyn(Context ctx);

}
