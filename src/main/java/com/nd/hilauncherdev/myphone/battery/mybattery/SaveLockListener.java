/*
 * Saves the lock choices when clicked, once AppLoader has finished. The keys of dataMap replace
 * the stored locked apps, and the size of pendingItems is returned as the lock_num result extra. A
 * toast then confirms the save and the activity finishes.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.util.LockedAppManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 保存锁定程序列表
 *
 */
class SaveLockListener implements View.OnClickListener {
	
	final CleanLockActivity activity;

	SaveLockListener(CleanLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks made before loading becomes true are ignored, so a list that has not loaded yet
		// cannot overwrite the saved locks.
		if (activity.loading) {
			List lockkeys = new ArrayList();
			if (activity.dataMap != null && activity.dataMap.size() != 0) {
				Set keys = activity.dataMap.keySet();
				Object key;
				Iterator it = keys.iterator();
				while (it.hasNext()) {
					key = it.next();
					lockkeys.add(key);
				}
			}
			// The stored list is cleared first and then rewritten, so an empty or null dataMap
			// leaves no apps locked.
			LockedAppManager.getInstance(activity.context).clearLockedApps();
			LockedAppManager.getInstance(activity.context).saveLockedApps(lockkeys);
			Intent data = new Intent();
			data.putExtra("lock_num", activity.pendingItems.size());
			activity.setResult(Activity.RESULT_OK, data);
			Toast.makeText(activity.context, R.string.text_myphone_battery_clean_saved, Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}

}
