/*
 * Starts the manageLayout refresh once, on the first page change that lands on page 0 or happens
 * while paused is false. It then clears activity.initialized, so later changes do nothing.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.view.IndexChangeListener;

class ViewPagerListener implements IndexChangeListener {
	
	final ShowViewsRunnable owner;
	
	ViewPagerListener(ShowViewsRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onIndexChanged(int index) {
		// 仅在首次需要时加载管理视图
		if (owner.activity.initialized && (index == 0 || !owner.activity.paused)) {
			if (owner.activity.manageLayout != null)
			owner.activity.manageLayout.startRefresh();
			owner.activity.initialized = false;
		}
	}
	
}
