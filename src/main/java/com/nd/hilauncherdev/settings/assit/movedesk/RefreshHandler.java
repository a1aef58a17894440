/*
 * Each message schedules an InvalidateRunnable on a new Handler, bound to the current thread's
 * looper, to run 100 ms later.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	/**移动桌面预览页**/
	final MoveDeskItemPreActivity activity;

	RefreshHandler(MoveDeskItemPreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		//新建Handler,延迟执行Runnable
		Handler handler = new Handler();
		handler.postDelayed(new InvalidateRunnable(this), 100L);
	}
}
