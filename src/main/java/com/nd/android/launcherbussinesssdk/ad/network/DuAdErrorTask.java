/*
 * Posted to the handler when a Du single-ad load fails, so the fallback runs on the handler's
 * thread. The next provider gets the same cache and request; if there is none, the callback
 * receives the SDK's error code.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import com.duapps.ad.AdError;

class DuAdErrorTask implements Runnable {
	final DuAdLoadListener owner;
	final AdError error;
	
	DuAdErrorTask(DuAdLoadListener owner, AdError error) {
		this.owner = owner;
		this.error = error;
	}

	@Override
	public void run() {
		if (null != owner.loader.getNext()) {
			owner.loader.getNext().loadAd2(owner.cache, owner.handler, owner.request);
		} else {
			owner.request.getCallback().onLoadResult(owner.request, error.getErrorCode());
		}
	}
	
}
