/*
 * Calls ThemeManageReceiver.setTheme with the stored context and intent on a separate thread once
 * start() is invoked.
 */
package com.nd.hilauncherdev.plugin;

import android.content.Context;
import android.content.Intent;

class ThemeManageThread extends Thread{
	final ThemeManageReceiver receiver;
	final Context context;
	final Intent intent;

	ThemeManageThread(ThemeManageReceiver theme, Context context, Intent intent){
		this.receiver = theme;
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void run(){
		receiver.setTheme(context, intent);
	}
}
