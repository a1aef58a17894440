/*
 * Worker task started by startRefresh. It loads settings through the layout's manager, then asks
 * the handler to stop the rotation 3000 ms later, well before the 19.2 s full spin.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

class MyBatteryRefreshTask implements Runnable {

	private final MyBatteryManageLayout layout;

	MyBatteryRefreshTask(MyBatteryManageLayout paramMyBatteryManageLayout) {
		this.layout = paramMyBatteryManageLayout;
	}

	@Override
	public void run() {
		layout.batteryManager.loadSettings(layout.context);
		layout.handler.sendEmptyMessageDelayed(0, 3000L);
	}
}
