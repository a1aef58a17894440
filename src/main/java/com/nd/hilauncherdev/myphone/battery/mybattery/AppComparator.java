/*
 * Orders AppInfo entries for the lock list: selected apps come first, then unselected non-system
 * apps, then unselected system apps, and each group is sorted by label. AppListHandler sorts
 * lockItems with it before building the list adapter.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import java.util.Comparator;

class AppComparator implements Comparator {
	
	final CleanLockActivity activity;
	
	AppComparator(CleanLockActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int compare(Object object1, Object object2) {
		AppInfo ai1 = (AppInfo)object1;
		AppInfo ai2 = (AppInfo)object2;
		return compareApps(ai1, ai2);
	}
	
	public int compareApps(AppInfo ai1, AppInfo ai2) {
		// The -1 default covers the cases where ai1 ranks first, namely ai1 selected with ai2 not,
		// or both unselected with only ai2 a system app.
		int result = -1;
		if (ai1.selected && ai2.selected)
			result = ai1.label.compareTo(ai2.label);
		else if (!ai1.selected && ai2.selected)
			result = 1;
		else if (!ai1.selected && !ai2.selected) {
			if (ai1.system && ai2.system)
				result = ai1.label.compareTo(ai2.label);
			else if (ai1.system)
				result = 1;
			else if (!ai2.system)
				result = ai1.label.compareTo(ai2.label);
		}
		return result;
	}

}
