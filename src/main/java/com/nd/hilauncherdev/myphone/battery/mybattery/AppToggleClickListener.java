/*
 * Row click handler for the app-selection list. Each click flips whether its app is in the
 * adapter's shared selectedApps list, and sets the row check box to match, so the box and the list
 * stay in step.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppListItem;

class AppToggleClickListener implements View.OnClickListener{
	
	final PowerAppAdapter adapter;
	final AppListItem app;
	final PowerAppViewHolder holder;
	
	AppToggleClickListener(PowerAppAdapter adapter,AppListItem app,PowerAppViewHolder holder){
		this.adapter = adapter;
		this.app =  app;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.selectedApps.contains(app)){
			adapter.selectedApps.remove(app);
			holder.checkBox.setChecked(false);
		}else{
			adapter.selectedApps.add(app);
			holder.checkBox.setChecked(true);
		}
	}
}
