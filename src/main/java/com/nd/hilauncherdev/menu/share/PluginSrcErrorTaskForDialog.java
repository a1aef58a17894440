package com.nd.hilauncherdev.menu.share;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Adds one saved picture to the media store, so it shows in the gallery.
 */
class PluginSrcErrorTaskForDialog extends Thread {
	final LauncherShareActivity activity;
	final Context context;
	final String path;

	PluginSrcErrorTaskForDialog(LauncherShareActivity activity, Context context, String path) {
		this.activity = activity;
		this.context = context;
		this.path = path;
	}

	@Override
	public void run() {
		MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
	}
}
