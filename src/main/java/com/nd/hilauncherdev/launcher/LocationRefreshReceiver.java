/*
 * On every connectivity change, starts a LocationRefresher whose LocationUpdateListener
 * unregisters this receiver from the registry once a location fix succeeds.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;
import com.nd.hilauncherdev.weather.provider.service.LocationRefresher;

class LocationRefreshReceiver implements HiReceiver {

	final BroadcastRegistry manager;

	LocationRefreshReceiver(BroadcastRegistry manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		LocationRefresher.create(context, false,
				new LocationUpdateListener(this));
	}
}
