/*
 * Callback that BroadcastDispatcher calls for each registered handler with the broadcast's context
 * and intent.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.Context;
import android.content.Intent;

public interface BroadcastHandler {

	/**
	 * 处理Broadcast的回调接口
	 * @param context
	 * @param intent
	 */
	void handle(Context context, Intent intent);
}
