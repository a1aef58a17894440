/*
 * A Runnable that, when run, sends a track report for the ad tagged with the given event id
 * through AdvertApi.reportTrackWithId.
 */
package com.solvelia.ad;

import android.content.Context;

import com.solvelia.ad.AdvertSDKManager.AdvertInfo;

final class ReportAdTask implements Runnable {
	final Context context;
	final AdvertInfo info;
	final String eventId;
	
	ReportAdTask(Context context, AdvertInfo info, String eventId) {
		this.context = context;
		this.info = info;
		this.eventId = eventId;
	}
	
	@Override
	public void run() {
		AdvertApi.reportTrackWithId(context, info, eventId);
	}
}
