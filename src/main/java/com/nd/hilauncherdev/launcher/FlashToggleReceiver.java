/*
 * Copies the flashlight toggle state from the flashToggle extra of TOGGLE_RECEIVE_ACTION
 * broadcasts into the static SystemToggler.flashlightChecked flag.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.launcher.broadcast.HiReceiver;

class FlashToggleReceiver implements HiReceiver {

	final BroadcastRegistry manager;

	FlashToggleReceiver(BroadcastRegistry manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(SystemToggler.TOGGLE_RECEIVE_ACTION)) {
			// A missing extra reads as false, so the flag is cleared.
			SystemToggler.flashlightChecked = intent.getBooleanExtra("flashToggle", false);
		}
	}
}
