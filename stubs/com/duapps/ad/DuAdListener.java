// Stand-in for the DU ad SDK (not rebuilt): the listener a native ad reports to.
package com.duapps.ad;

public interface DuAdListener {

	void onError(DuNativeAd ad, AdError error);

	void onAdLoaded(DuNativeAd ad);

	void onClick(DuNativeAd ad);
}
