/*
 * Runnable holding the manage layout, with an empty run body; it is queued whenever a watched
 * toggle preference changes.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

 class MyBatteryNoopRunnable implements Runnable {

	 final MyBatteryManageLayout layout;
	 
	 MyBatteryNoopRunnable(MyBatteryManageLayout paramMyBatteryManageLayout) {
		 this.layout = paramMyBatteryManageLayout;
	 }

	@Override
	public void run() {
	}
}
