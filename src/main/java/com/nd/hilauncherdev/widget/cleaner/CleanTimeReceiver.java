/*
 * Broadcast receiver that marks the float as showing and dismisses the clean task's result view
 * when the broadcast's time is no older than that task's last time.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CleanTimeReceiver extends BroadcastReceiver {

	final CleanerWidget1x1 widget;

	CleanTimeReceiver(CleanerWidget1x1 parent) {
		widget = parent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without the time extra is stamped with the current time, so it counts as at
		// least as recent as any earlier task time.
		long killTime = intent.getLongExtra("sendBroadcateTime",
				System.currentTimeMillis());
		if (widget.cleanTask != null && killTime >= widget.cleanTask.getLastTime()) {
			widget.floatShowing = true;
			if (widget.cleanTask.getResultShowing()) {
				widget.cleanTask.dismissFloatView();
			}
		}
	}
}
