/*
 * Battery-saving item for GPS whose reclaim does nothing and returns 0. The GPS switch happens in
 * onClick instead, through SystemToggler.toggleGps.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.item;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;

/**
 * GPS
 */
public class GpsItem extends AbstractBatteryItem {

	public static final String GPS_TYPE = "gps";
	private Context context;
	public static boolean hasReclaimed = false;

	public GpsItem(Context context) {
		this.context = context;
	}

	@Override
	public String getTitle() {
		return context.getString(2131296934);
	}
	
	@Override
	public long reclaim() {
		return 0;
	}

	@Override
	public void onClick() {
		super.onClick();

		SystemToggler.toggleGps(context);
		// The item is marked as reclaimed here on click, because reclaim never changes the GPS
		// state.
		hasReclaimed = true;
	}

	@Override
	public boolean isRecommended() {
		return !SystemToggler.isGpsEnabled(context);
	}
}
