/*
 * Receiver for system switch changes that queues a refresh task on the layout's background
 * executor.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchToggleReceiver;

class MyBatteryToggleReceiver extends SystemSwitchToggleReceiver {
	
	final MyBatteryManageLayout layout;

	MyBatteryToggleReceiver(MyBatteryManageLayout paramMyBatteryManageLayout) {
	  this.layout = paramMyBatteryManageLayout;
	}

	@Override
	protected void handleToggle(Context paramContext, Intent paramIntent) {
		// Null intents and intents without an action are dropped before any work is queued.
		if ((paramIntent == null) || (paramIntent.getAction() == null))
			return;
		this.layout.backgroundExecutor.execute(new MyBatteryToggleRefreshTask(this));
	}
}
