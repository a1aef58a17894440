package com.nd.hilauncherdev.menu.share;

import android.content.DialogInterface;

/**
 * The progress dialog was cancelled: the share screen closes.
 */
class PluginSrcErrorTask implements DialogInterface.OnCancelListener {
	final LauncherShareActivity activity;

	PluginSrcErrorTask(LauncherShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
