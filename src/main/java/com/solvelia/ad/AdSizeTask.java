/*
 * A Runnable that, when run, reports the stored width and height for the ad through
 * AdvertApi.reportEcShow.
 */
package com.solvelia.ad;

import android.content.Context;

final class AdSizeTask implements Runnable {
	final Context context;
	final int width, height;
	
	AdSizeTask(Context context, int width, int height) {
		this.context = context;
		this.width = width;
		this.height = height;
	}
	
	@Override
	public void run() {
		AdvertApi.reportEcShow(context, width, height);
	}
}
