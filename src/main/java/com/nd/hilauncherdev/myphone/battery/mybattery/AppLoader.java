/*
 * Builds the CleanLockActivity's app list from the installed packages, then hands off to the
 * activity's handler for display. It replaces dataMap with the saved locked apps and refills
 * lockItems and pendingItems from scratch. Apps that are already locked are marked selected, and
 * flagged apps are marked as system.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;

import com.nd.hilauncherdev.datamodel.DrawableCache;
import com.nd.hilauncherdev.kitset.util.LockedAppManager;

import java.util.Iterator;
import java.util.List;

/**
 * 加载程序列表
 *
 */
class AppLoader implements Runnable {

	final CleanLockActivity activity;

	AppLoader(CleanLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PackageManager pm = activity.getPackageManager();
		List packages = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		// dataMap is replaced here, so any earlier choices held in it are dropped; lockItems and
		// pendingItems are emptied next so the list starts fresh.
		activity.dataMap = LockedAppManager.getInstance(activity.context).getLockedApps();
		activity.lockItems.clear();
		activity.pendingItems.clear();
		for (Iterator iterator = packages.iterator(); iterator.hasNext();) {
			PackageInfo info = (PackageInfo) iterator.next();
			if (info == null)
				continue;
			try {
				// Entries with no package name are skipped, as is the app running this screen, so
				// it never appears as a lock candidate.
				if (info.packageName == null || info.packageName.equals(activity.getPackageName()))
					continue;
				AppInfo ai = new AppInfo(activity);
				ai.icon = info.applicationInfo.loadIcon(activity.context.getPackageManager());
				// When no icon loads, a bitmap from DrawableCache is used in its place.
				if (ai.icon == null) {
					ai.icon = new BitmapDrawable(activity.getResources(), DrawableCache.getInstance().getSupportBitmap(activity.context.getResources()));
				}
				ai.label = info.applicationInfo.loadLabel(activity.context.getPackageManager()).toString();
				if (activity.dataMap.containsKey(info.packageName)) {
					ai.selected = true;
					activity.pendingItems.add(info.packageName);
				}
				// Either flag bit 128 or bit 1 marks the app as system, and AppComparator then
				// places it lower in the list.
				if ((info.applicationInfo.flags & 128) != 0 || (info.applicationInfo.flags & 1) != 0) {
					ai.system = true;
				}
				ai.packageName = info.packageName;
				activity.lockItems.add(ai);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		packages.clear();
		activity.handler.sendEmptyMessage(0);
		// loading becomes true only after the whole loop has run, and SaveLockListener does
		// nothing until then.
		activity.loading = true;
	}

}
