/*
 * A Runnable that, when run, sends a show report for the ad tagged with the given event id through
 * AdvertApi.reportShowWithId.
 */
package com.solvelia.ad;

import android.content.Context;

import com.solvelia.ad.AdvertSDKManager.AdvertInfo;

final class TrackAdTask implements Runnable {
	final Context context;
	final AdvertInfo info;
	final String eventId;
	
	TrackAdTask(Context context, AdvertInfo info, String eventId) {
		this.context = context;
		this.info = info;
		this.eventId = eventId;
	}
	
	@Override
	public void run() {
		AdvertApi.reportShowWithId(context, info, eventId);
	}
}
