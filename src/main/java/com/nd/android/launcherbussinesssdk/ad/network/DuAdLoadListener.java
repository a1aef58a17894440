/*
 * Completes one Du single-ad request for a DuAdLoader and decides where the result goes. A loaded
 * ad is filed in the shared cache under key 3 for channel type 2 and key 2 otherwise. A loader of
 * type 0 then gets that ad delivered directly. Any other loader gets only a cached bean for its
 * own type, else the request falls through to the next provider or code 1000. Errors are posted to
 * the handler as a DuAdErrorTask, and clicks are forwarded and attributed through loader.lastItem.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.os.Handler;
import android.util.Log;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.cache.AdCacheManager;
import com.nd.android.launcherbussinesssdk.ad.util.AdReporter;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.data.DuNativeAdView;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.Logger2;

import java.util.Map;

class DuAdLoadListener implements DuAdListener {
	final Map cache;
	final DuAdLoader loader;
	final Handler handler;
	final NativeAdParams request;
	final long startTime;
	
	DuAdLoadListener(DuAdLoader loader, Handler handler, Map cache, NativeAdParams request, long startTime) {
		this.loader = loader;
		this.handler = handler;
		this.cache = cache;
		this.request = request;
		this.startTime = startTime;
	}

	@Override
	public void onError(DuNativeAd arg0, AdError error) {
		Log.e("pdw", "load du ad failed:"+(loader.type == 3 ? "fb" : "du"));
		handler.post(new DuAdErrorTask(this, error));
	}

	@Override
	public void onClick(DuNativeAd ad) {
		if (ad.getAdChannelType() == 2) {
			request.getCallback().onClick(new AdSlot(1, 2007));			
		} else {
			request.getCallback().onClick(new AdSlot(1, 2));
		}
		
		// Attribution uses the loader's lastItem, the bean most recently loaded or served from
		// cache, not the DuNativeAd passed in.
		if (null != loader.lastItem && null != loader.lastItem.getCvInfo() && request.getContext() != null) {
			BussinessAnalytics.submitClickEvent(request.getContext(), loader.lastItem.getCvInfo().first, loader.lastItem.getCvInfo().second, loader.lastItem.getAdItem().position, 1, loader.lastItem.getAdItem().sourceId);
			Logger2.error("pdw-cv", "cv-click("+loader.lastItem.getAdItem().position+","+loader.lastItem.getAdItem().sourceId+")-"+loader.lastItem.getAdKey());
		}
	}

	@Override
	public void onAdLoaded(DuNativeAd ad) {
		AdSlot adSlot = null;
		int type = 2;
		Long loadTime = System.currentTimeMillis();
		long costTime = loadTime - startTime;
		
		if (ad.getAdChannelType() == 2) {
			AdCacheManager.getInstance(request.getContext()).recordFacebookHit();
			adSlot = new AdSlot(8, 2007);
			type = 3;
		} else {
			adSlot = new AdSlot(1, 2);
		}
		AdBean bean = new AdBean(new DuNativeAdView(ad, request.getContext(), adSlot));
		bean.setLoadTime(loadTime);
		bean.setPosition(request.getPosition());
		loader.lastItem = bean;
		Log.e("pdw", "load du ad successfully:"+(type == 3 ? "fb" : "du"));
		
		// Overwrites any bean already under this key. Example: a type 3 loader that receives a
		// non-Facebook ad files it under 2, finds nothing under 3, and passes the request on; a
		// following DuAdLoader of type 2 would then deliver cache[2] without a network call.
		cache.put(type, bean);
		if (loader.type == 0) {
			request.getCallback().deliverSingle(bean);
		} else {
			if (null != cache.get(loader.type)) {
				request.getCallback().deliverSingle((AdBean)cache.get(loader.type));
			}  else if (null != loader.getNext()) {
				loader.getNext().loadAd2(cache, handler, request);
			} else {
				request.getCallback().onLoadResult(request, 1000);
			}
		}
		
		// The load cost is reported on every successful load, including when the request is passed
		// on.
		AdReporter.reportLoad(request.getContext(), request.getPosition(), costTime);
	}

}
