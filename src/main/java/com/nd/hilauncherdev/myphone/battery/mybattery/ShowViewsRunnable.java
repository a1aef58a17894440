/*
 * Fills the MyBatteryActivity pager with the manage and protect pages, hides the given view and
 * opens the page that matches the battery service state. ViewPagerListener is attached before the
 * first setCurentViewIndex call.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;

/** 显示视图 */
class ShowViewsRunnable implements Runnable {
	
	final MyBatteryActivity activity;
	final View view;
	
	ShowViewsRunnable(MyBatteryActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void run() {
    	activity.frameView.addPages(new String[]{activity.appContext.getString(R.string.text_myphone_battery_mymanage), activity.appContext.getString(R.string.text_myphone_battery_myprotect)}, 
    			new View[]{activity.manageView, activity.portectView});
    	view.setVisibility(View.GONE);
    	//根据电池服务状态选择初始页面
    	activity.paused = BatteryService.isTrickleEnabled(activity.appContext);
    	activity.frameView.setListener(new ViewPagerListener(this));
    	activity.frameView.setCurentViewIndex(activity.paused ? 1 : 0);
	}

}
