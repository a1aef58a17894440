/*
 * Ends connectivity-driven location refreshes after the first successful fix by unregistering the
 * registry's current connectivityReceiver; null or failed results keep it registered.
 */
package com.nd.hilauncherdev.launcher;

import com.dalneno.location.LocationListener;
import com.dalneno.location.LocationSDKManager.LocInfo;

class LocationUpdateListener extends LocationListener {
	final LocationRefreshReceiver receiver;

	LocationUpdateListener(LocationRefreshReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public void onLocationChanged(LocInfo loc) {
		if (loc != null && loc.isLocationSuccess()) {
			receiver.manager.receiverManager.unregister(receiver.manager.connectivityReceiver);
		}
	}
}
