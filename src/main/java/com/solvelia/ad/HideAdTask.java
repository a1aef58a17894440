/*
 * A Runnable that passes the ad and handler to AdvertApi.clickInmobiAd and then sends a click
 * report for the same ad, in that order.
 */
package com.solvelia.ad;

import android.content.Context;
import android.os.Handler;

import com.solvelia.ad.AdvertSDKManager.AdvertInfo;

final class HideAdTask implements Runnable {
	final Context context;
	final AdvertInfo info;
	final Handler handler;
	
	HideAdTask(Context context, Handler handler, AdvertInfo info) {
		this.context = context;
		this.handler = handler;
		this.info = info;
	}

	@Override
	public void run() {
		AdvertApi.clickInmobiAd(context, handler, info);
		AdvertApi.reportClick(context, info);
	}
}
