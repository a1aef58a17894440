/*
 * Handles the result of a single Batmobi native ad request for one position. A successful load
 * delivers the first ad as an AdBean through the request callback, keeps it on the loader for
 * later click analytics, and reports the time elapsed since startTime. An error or an empty
 * response hands the same cache, handler and request to loader.fallbackLoad instead. Clicks go to
 * the callback as AdSlot(4, 10) and, if the loader holds a bean with cv info, are also submitted
 * as a click event.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.os.Handler;
import android.util.Log;

import com.batmobi.Ad;
import com.batmobi.AdError;
import com.batmobi.BatNativeAd;
import com.batmobi.IAdListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.data.BatNativeAdView;
import com.nd.android.launcherbussinesssdk.ad.util.AdReporter;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.Logger2;

import java.util.Map;

class BatAdLoadListener implements IAdListener {

	final Map cache;
	final BatmobiLoader loader;
	final Handler handler;
	final NativeAdParams request;
	final long startTime;
	
	BatAdLoadListener(BatmobiLoader loader, Map cache, Handler handler,
			NativeAdParams request, long startTime) {
		super();
		this.loader = loader;
		this.cache = cache;
		this.handler = handler;
		this.request = request;
		this.startTime = startTime;
	}

	@Override
    public void onAdClosed() {
    }
    
	@Override
    public void onAdClicked() {
    	request.getCallback().onClick(new AdSlot(4, 10));
    
    	// Uses loader.bean, the bean from the most recent successful load on this loader, rather
    	// than a bean owned by this listener.
    	if (null != loader.bean && null != loader.bean.getCvInfo() ) {
    		BussinessAnalytics.submitClickEvent(request.getContext(), loader.bean.getCvInfo().first, loader.bean.getCvInfo().second, loader.bean.getAdItem().position, 1, loader.bean.getAdItem().sourceId);
			Logger2.error("pdw-cv", "cv-click("+loader.bean.getAdItem().position+","+loader.bean.getAdItem().sourceId+")-"+loader.bean.getAdKey());
    	}
    }

	@Override
    public void onAdError(AdError error) {
		loader.fallbackLoad(cache, handler, request);
		Log.e("pdw", "load bat ad failed");
    }

	@Override
    public void onAdLoadFinish(Object response) {
		long loadTime = System.currentTimeMillis();
		long costTime = loadTime - startTime;
		
		if (null == response || !(response instanceof BatNativeAd) || 
				((BatNativeAd) response).getAds() == null 
				|| ((BatNativeAd) response).getAds().size() == 0) {
			loader.fallbackLoad(cache, handler, request);
			return;
		}
		// Only the first ad is used; any further ads in the response are dropped.
		Object item = ((BatNativeAd) response).getAds().get(0);
		AdBean bean = new AdBean(new BatNativeAdView(request.getContext(), (BatNativeAd)response, (Ad) item));
		bean.setLoadTime(loadTime);
		bean.setPosition(request.getPosition());
		request.getCallback().deliverSingle(bean);
		// Kept on the loader so onAdClicked can attribute later clicks to this bean.
		loader.bean = bean;
		
		Log.e("pdw", "load bat ad successfully");
		AdReporter.reportLoad(request.getContext(), request.getPosition(), costTime);
	}

	@Override
    public void onAdShowed() {
    }

    
}
