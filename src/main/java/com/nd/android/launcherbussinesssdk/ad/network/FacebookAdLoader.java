/*
 * Loads Facebook native ads as one link in the loader chain, for single loads only. loadAd2 passes
 * the request on when it carries no Facebook id. Otherwise it creates a NativeAd for that id, and
 * a FacebookAdListener built from this loader, the cache, handler, request, start time and ad
 * handles the result.
 */
package com.nd.android.launcherbussinesssdk.ad.network;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.NativeAd;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.request.AdParams;
import com.nd.android.launcherbussinesssdk.ad.request.NativeAdParams;
import com.nd.hilauncherdev.kitset.util.StringUtils;

import java.util.Map;
import java.util.Set;

public class FacebookAdLoader extends AdProvider {
	AdBean lastItem;
	
	public FacebookAdLoader(int type) {
		super(type);
	}

	@Override
	public void loadAd2(Map cache, Handler handler, NativeAdParams request) {
		// An empty id and the literal "0" both count as absent; with no next provider, the
		// callback gets code 1000.
		if (StringUtils.isEmpty(request.getFacebookId()) || "0".equals(request.getFacebookId())) {
			if (null != getNext()) {
				getNext().loadAd2(cache, handler, request);
			} else {
				request.getCallback().onLoadResult(request, 1000);
			}
			return;
		}
		
		long time = System.currentTimeMillis();
		Log.e("pdw", "start load facebook-native ad");
		NativeAd ad = new NativeAd(request.getContext(), request.getFacebookId());
        ad.setAdListener(new FacebookAdListener(this, cache, handler, request, time, ad));
        ad.loadAd();
	}

	/**
	 * List loading and preloading do nothing, so batch requests get no ads from this provider.
	 */
	@Override
	public void loadList(Set col, Handler handler,
			AdParams request) {
	}

	@Override
    public void preloadList(Set col, Handler handler, final AdParams request) {
    }
	
	
}
