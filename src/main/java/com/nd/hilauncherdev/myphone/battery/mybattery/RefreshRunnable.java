/*
 * Refreshes the activity's manage and protect layouts with a null intent. It then switches the
 * pager to page 1 when paused or page 0 otherwise, but only if paused has changed since the last
 * value recorded in visible.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

class RefreshRunnable implements Runnable {
	
	final MyBatteryReceiver receiver;
	
	RefreshRunnable(MyBatteryReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		if (receiver.activity.manageLayout != null
				&& receiver.activity.portectLayout != null) {
			receiver.activity.manageLayout.updateState(null);
			receiver.activity.portectLayout.updateState(null);
		}
		if (receiver.activity.frameView != null
				&& receiver.activity.visible != receiver.activity.paused) {
			receiver.activity.frameView.setCurentViewIndex(receiver.activity.paused ? 1
					: 0);
		}
		receiver.activity.visible = receiver.activity.paused;
	}

}
