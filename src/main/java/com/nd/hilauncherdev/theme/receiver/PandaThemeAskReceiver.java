/*
 * Receives the theme-ask broadcast and, for any non-null intent, starts a new plain thread running
 * ThemeAskTask with the "packageName" extra, which may be null.
 */
package com.nd.hilauncherdev.theme.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;

/**
 * 		接收熊猫主题问询广播
 *
 */
public class PandaThemeAskReceiver extends HiBroadcastStaticReceiver {

	@Override
	public void onReceiveHandler(Context context, Intent intent) {
		if (intent != null) {
			String packageName = intent.getStringExtra("packageName");
			new Thread(new ThemeAskTask(this, context, packageName)).start();
		}
	}
}
