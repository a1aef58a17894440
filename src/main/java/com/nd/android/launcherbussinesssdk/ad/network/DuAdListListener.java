/*
 * Receives a batch of Du native ads for list loads and adds the accepted ones to a shared set.
 * Each ad is checked by loader.isAdAccepted and wrapped in a DuNativeAdView with a slot chosen by
 * its channel type. Each also gets its own DuAdClickListener, so its clicks report against that
 * bean.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.content.Context;

import com.duapps.ad.AdError;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.list.AdListArrivalListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.data.DuNativeAdView;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;

import java.util.List;
import java.util.Set;

class DuAdListListener implements AdListArrivalListener {
	/**
	 * Holds the ad being processed; after onAdLoaded it refers to the last ad in the list.
	 */
	NativeAd currentAd;
	final Set ads;
	final Context context;
	final AdParams request;
	final DuAdLoader loader;
	
	DuAdListListener(DuAdLoader loader, Context context, AdParams request, Set ads) {
		this.loader = loader;
		this.context = context;
		this.ads = ads;
		this.request = request;
	}
	
	@Override
	public void onAdLoaded(List ad) {
		for (int i = 0; i < ad.size(); i++) {
			currentAd = (NativeAd)ad.get(i);
			if (null != currentAd && loader.isAdAccepted(currentAd, context)) {
	    		AdSlot adSlot = null;
				// Channel type 2 gets AdSlot(8, 2007), matching DuAdLoadListener.onAdLoaded for
				// that channel; all other channels get AdSlot(1, 2).
				if (currentAd.getAdChannelType() == 2) {
					adSlot = new AdSlot(8, 2007);
				} else {
					adSlot = new AdSlot(1, 2);
				}
	    		AdBean bean = new AdBean(new DuNativeAdView(currentAd, context, adSlot));
	    		currentAd.setMobulaAdListener(new DuAdClickListener(request, bean));
				ads.add(bean);
	    	}
		}
		
	}

	@Override
	public void onAdError(AdError arg0) {
	}

}
