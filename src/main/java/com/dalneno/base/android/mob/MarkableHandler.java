/*
 * Base sub-handler that always binds to the main looper, whatever thread constructs it.
 */
package com.dalneno.base.android.mob;

import android.os.Handler;
import android.os.Looper;

public abstract class MarkableHandler extends Handler {

	public MarkableHandler() {
		super(Looper.getMainLooper());
	}
	


}
