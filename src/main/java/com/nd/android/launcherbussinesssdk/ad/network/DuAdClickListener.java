/*
 * A separate listener is attached to each Du list ad so that a click is attributed to the exact
 * AdBean it was built for. Load and error callbacks are ignored. On a click, the bean's cv info,
 * if present, is submitted as a click event with its position and source id, and the callback's
 * onClick always receives the bean's own AdItem.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.entity.strategy.NativeAd;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.Logger2;

class DuAdClickListener implements DuAdDataCallBack {
    private AdBean item;
    private AdParams request;

    DuAdClickListener(AdParams request, AdBean item) {
    	this.request = request;
        this.item = item;
    }

    @Override
    public void onAdLoaded(NativeAd currentAd) {

    }

    @Override
    public void onAdError(AdError adError) {
    }

    @Override
    public void onAdClick() {
    	if (null != item.getCvInfo()) {
			BussinessAnalytics.submitClickEvent(request.getContext(), item.getCvInfo().first, item.getCvInfo().second, item.getAdItem().position, 1, item.getAdItem().sourceId);
			Logger2.error("pdw-cv", "cv-click("+item.getAdItem().position+","+item.getAdItem().sourceId+")-"+item.getAdKey());
    	}
        request.getCallback().onClick(item.getAdItem());
    }
}
