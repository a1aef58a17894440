/*
 * Does the background half of CustomAdLoader.loadAd2. It fetches custom ads for the request's
 * position on the worker thread, then posts a CustomAdDeliverTask to the handler so caching,
 * delivery and the fallback chain run on the handler's thread.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.os.Handler;

import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;

import java.util.List;
import java.util.Map;

class CustomAdFetchTask implements Runnable {
	final Map cache;
	final NativeAdParams request;
	final Handler handler;
	final CustomAdLoader owner;
	
	CustomAdFetchTask(CustomAdLoader owner, NativeAdParams request,
			Handler handler, Map cache) {
		super();
		this.owner = owner;
		this.request = request;
		this.handler = handler;
		this.cache = cache;
	}

	@Override
	public void run() {
		List ads = CustomADObtainController.getInstance().getCustomADs(request.getContext(), request.getPosition());
		handler.post(new CustomAdDeliverTask(this, ads));
	}
	
}
