/*
 * Click listener tied to one frame index; a tap tells the owning frame view to make that index the
 * current one.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.view.View;

class MyBatteryFrameClickListener implements View.OnClickListener  {

	final MyBatteryFrameView frameView;
	/**
	 * Fixed at construction, so each frame needs its own listener instance.
	 */
	final int index;
	MyBatteryFrameClickListener(MyBatteryFrameView paramMyBatteryFrameView, int paramInt) {
		this.frameView = paramMyBatteryFrameView;
		this.index= paramInt;
	}

	@Override
	public void onClick(View paramView) {
		this.frameView.setCurentViewIndex(this.index);
	}
	
}
