/*
 * Runnable built by PandaThemeAskReceiver that passes its context and package name, possibly null,
 * to ThemeManager2.askTheme on the thread that runs it.
 */
package com.nd.hilauncherdev.theme.receiver;

import android.content.Context;

import com.nd.hilauncherdev.theme.ThemeManager2;

class ThemeAskTask implements Runnable {
	
	private final PandaThemeAskReceiver receiver;
	private final Context context;
	private final String packageName;
	
	ThemeAskTask(PandaThemeAskReceiver receiver, Context context, String packageName) {
		this.receiver = receiver;
		this.context = context;
		this.packageName = packageName;
	}
	
	@Override
	public void run() {
		ThemeManager2.getInstance().askTheme(context, packageName);
	}
}
