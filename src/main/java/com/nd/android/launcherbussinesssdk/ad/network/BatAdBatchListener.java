/*
 * Collects Batmobi native ads into a caller-supplied set for a batch request and reports clicks on
 * them. onAdLoadFinish wraps every Ad in the response as an AdBean and adds it to the shared set,
 * and onAdClicked reads back from that same set to attach analytics before forwarding the click to
 * the request callback. Errors, closes and shows are ignored, so a failed batch load leaves the
 * set as it was.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import com.batmobi.Ad;
import com.batmobi.AdError;
import com.batmobi.BatNativeAd;
import com.batmobi.IAdListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.android.launcherbussinesssdk.ad.data.BatNativeAdView;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.Logger2;

import java.util.Set;

class BatAdBatchListener implements IAdListener {

	final Set ads;
	final AdParams request;
	final BatmobiLoader loader;
	
	BatAdBatchListener(BatmobiLoader loader, AdParams request, Set col) {
		super();
		this.ads = col;
		this.request = request;
		this.loader = loader;
	}

	@Override
    public void onAdClosed() {
    }
    
	@Override
    public void onAdClicked() {
		// The click is attributed to whichever bean the set's iterator yields first, so with
		// several collected ads the reported bean depends on the set's iteration order.
		if (null != ads && ads.size() > 0) {
			AdBean adbean = (AdBean)ads.iterator().next();
			if (null != adbean && null != adbean.getCvInfo() ) {
				BussinessAnalytics.submitClickEvent(request.getContext(), adbean.getCvInfo().first, adbean.getCvInfo().second, adbean.getAdItem().position, 1, adbean.getAdItem().sourceId);
				Logger2.error("pdw-cv", "cv-click("+adbean.getAdItem().position+","+adbean.getAdItem().sourceId+")-"+adbean.getAdKey());
			}
		}

    	// The callback is notified even when no bean or no cv info was found.
    	request.getCallback().onClick(new AdSlot(4, 10));
    	
    }
	
	@Override
    public void onAdError(AdError error) {
    }

	@Override
    public void onAdLoadFinish(Object response) {
		if (null != response && response instanceof BatNativeAd && 
				((BatNativeAd) response).getAds() != null 
				&& ((BatNativeAd) response).getAds().size() != 0) {
			for (Object item : ((BatNativeAd) response).getAds()) {
				AdBean bean = new AdBean(new BatNativeAdView(request.getContext(), (BatNativeAd)response, (Ad) item));
				ads.add(bean);
			}
		}
	}

	@Override
    public void onAdShowed() {
    }

    
}
