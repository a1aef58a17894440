// Stand-in for the DU ad SDK (not rebuilt): the listener of one ad out of a list.
package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

public interface DuAdDataCallBack {

	void onAdLoaded(NativeAd ad);

	void onAdError(AdError error);

	void onAdClick();
}
