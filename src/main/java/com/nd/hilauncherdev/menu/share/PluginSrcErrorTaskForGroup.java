package com.nd.hilauncherdev.menu.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The launcher has finished its screenshots ("broadcast_screen_shot_end"): handled like the
 * intent that brings the share screen back, by its save flag.
 */
class PluginSrcErrorTaskForGroup extends BroadcastReceiver {
	final LauncherShareActivity activity;

	PluginSrcErrorTaskForGroup(LauncherShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.waitingForScreenShot) {
			activity.onNewIntent(intent);
		}
	}
}
