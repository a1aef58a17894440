/*
 * Runs on the handler's thread with the list fetched by a CustomAdFetchTask, and continues the
 * loader chain from there. Each ad is cached under key 1 when its mCustomSourceId is 1 and under
 * key 7 otherwise. The owner's own key then decides the outcome: deliver that bean, pass the
 * request to the next provider, or report code 1000 when there is none.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.bean.CustomAD;
import com.nd.android.launcherbussinesssdk.ad.data.CustomNativeAd;

import java.util.List;

class CustomAdDeliverTask implements Runnable {
	final CustomAdFetchTask task;
	final List ads;
	
	CustomAdDeliverTask(CustomAdFetchTask task,  List ads) {
		super();
		this.task = task;
		this.ads = ads;
	}

	@Override
	public void run() {
		if (null != ads) {
			for (CustomAD ad : (List<CustomAD>)ads) {
				int loaderId = 0;
				if (ad.mCustomSourceId == 1) {
					loaderId = 1;
				} else {
					loaderId = 7;
				}
				AdBean bean = new AdBean(new CustomNativeAd(ad, task.request.getCallback(), task.request.getContext()));
				// Only the first ad per key is kept, and an entry already in the cache is never
				// replaced; for example, two ads with source id 3 leave the first one in slot 7.
				if (null == task.cache.get(loaderId)) {
					task.cache.put(loaderId, bean);
				}
			}
			
			if (null != task.cache.get(task.owner.type)) {
				task.owner.deliver(task.request, (AdBean)task.cache.get(task.owner.type));
			} else if (null != task.owner.getNext()) {
				task.owner.getNext().loadAd2(task.cache, task.handler, task.request);
			} else {
				task.request.getCallback().onLoadResult(task.request, 1000);
			}
		} else {
			// A null list skips caching and goes straight to the fallback chain.
			if (null != task.owner.getNext()) {
				task.owner.getNext().loadAd2(task.cache, task.handler, task.request);
			} else {
				task.request.getCallback().onLoadResult(task.request, 1000);
			}
		}
	}
	
}
