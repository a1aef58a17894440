/*
 * A Runnable that sends a single show report for the stored ad through AdvertApi.reportShow when
 * run.
 */
package com.solvelia.ad;

import android.content.Context;

import com.solvelia.ad.AdvertSDKManager.AdvertInfo;

final class LoadAdTask implements Runnable {
	final Context context;
	final AdvertInfo info;
	
	LoadAdTask(Context context, AdvertInfo info) {
		this.context = context;
		this.info = info;
	}
	
	@Override
	public void run() {
		AdvertApi.reportShow(context, info);
	}
}
