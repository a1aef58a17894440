/*
 * Battery-saving item that kills the apps listed by AdListFetcher.getNotifications, skipping
 * packages that the AppWhiteList state map marks true. When clicked, it opens the cleaner screen
 * with hide_app set. getTitle caches the saved amount and isRecommended reads that cache, so the
 * recommendation only reflects the amount after getTitle has run.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.item;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.AppWhiteList;
import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.RunningAppInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 通知广告bean
 */
public class NotificationAdItem extends AbstractBatteryItem {

	public static final String NOTIFICATION_TYPE = "notification_ad";

	private Context context;
	public static boolean hasReclaimed = false;
	private long cachedSavedAmount = 0;

	public NotificationAdItem(Context context) {
		this.context = context;
	}

	@Override
	public String getTitle() {
		cachedSavedAmount = getSavedAmount();
		return cachedSavedAmount > 0
				? context.getString(2131296932)
						+ "(" + getSavedAmount() + ")" : context
						.getString(2131296932);
	}

	@Override
	public long reclaim() {
		long speed = 0;
		// Set before the loop, so the item counts as reclaimed even when no app is killed.
		hasReclaimed = true;
		ArrayList<RunningAppInfo> appInfos = AdListFetcher.getNotifications(context, true);
		Map<String, Boolean> usePackage = AppWhiteList.getInstance(context).getStateMap();

		// A package is killed when there is no white-list map, when the map lacks the package, or
		// when its value is false. Each successful DeviceInfo.killApp adds 50, so three apps with
		// one white-listed and two killed give 100.
		for (RunningAppInfo info : appInfos) {
			// 跳过被标记为保留的包
			if (usePackage == null
					|| !(usePackage.containsKey(info.packageName)
							&& usePackage.get(info.packageName) == true)) {
				if (DeviceInfo.killApp(context, info.packageName)) {
					speed = speed + 50;
				}
			}
		}
		hasReclaimed = true;
		return speed;

	}

	@Override
	public void onClick() {
		super.onClick();
		Intent intent = new Intent();
		intent.setClassName(context,
				"com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity");
		// Extra read by the cleaner screen that is opened by class name.
		intent.putExtra("hide_app", true);
		ActivityUtils.startActivity(context, intent);
	}

	@Override
	public boolean isRecommended() {
		return cachedSavedAmount < 1;
	}
}
