/*
 * Toggles one app's lock choice when its list row is tapped, keeping the row checkbox, the
 * activity's dataMap and its pendingItems in step with each other.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

class AppItemClickListener implements View.OnClickListener {
	final AppListAdapter adapter;
	final AppInfo info;
	final AppViewHolder holder;

	AppItemClickListener(AppListAdapter adapter, AppInfo info,
			AppViewHolder holder) {
		this.adapter = adapter;
		this.info = info;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Whether the package key is in dataMap decides if this tap unlocks or locks the app; the
		// checkbox state is not consulted.
		if (adapter.activity.dataMap.containsKey(info.packageName)) {
			holder.checkBox.setChecked(false);
			adapter.activity.dataMap.remove(info.packageName);
			adapter.activity.pendingItems.remove(info.packageName);
		} else {
			holder.checkBox.setChecked(true);
			adapter.activity.dataMap.put(info.packageName, true);
			adapter.activity.pendingItems.add(info.packageName);
		}
	}

}
