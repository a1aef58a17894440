/*
 * On a system locale-change broadcast, updates locale-dependent launcher state, refreshes the top
 * menu strategy and rechecks the news network state, in that order. Intents with other actions are
 * ignored.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;
import com.nd.hilauncherdev.launcher.news.NewsNetworkChecker;
import com.nd.hilauncherdev.menu.topmenu.data.TopMenuStrategyManager;

class LocaleChangeReceiver implements HiReceiver {
	final BroadcastRegistry owner;

	LocaleChangeReceiver(BroadcastRegistry broadcastRegistry) {
		this.owner = broadcastRegistry;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
			new LocaleUpdater(context).update();
			TopMenuStrategyManager.getInstance().refresh(context);
			NewsNetworkChecker.checkNetwork(context);
		}
	}
}
