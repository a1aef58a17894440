/*
 * Runs on a worker thread to fetch custom ads and add the ones the owning CustomAdLoader allows
 * into a shared set. Each returned item is wrapped as a CustomNativeAd bean bound to the request's
 * callback and context, then filtered through owner.isAllowed. A null list adds nothing and
 * nothing is signalled back, so the caller sees only what the set holds afterwards.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.bean.CustomAD;
import com.nd.android.launcherbussinesssdk.ad.data.CustomNativeAd;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;

import java.util.List;
import java.util.Set;

class CustomAdCollectTask implements Runnable {
	final AdParams request;
	final Set ads;
	final CustomAdLoader owner;
	
	CustomAdCollectTask(CustomAdLoader owner, 
			AdParams request,
			Set ads) {
		super();
		this.owner = owner;
		this.request = request;
		this.ads = ads;
	}

	@Override
	public void run() {
		List items = 
				CustomADObtainController.getInstance().getCustomADs(
						request.getContext(), 
						request.getTimeout());
		if (null != items) {
			for (Object item : items) {
				AdBean bean = new AdBean(new CustomNativeAd((CustomAD)item, request.getCallback(), request.getContext()));
				if (owner.isAllowed(bean)) {
					ads.add(bean);
				}
			}
		}
	}
	
}
