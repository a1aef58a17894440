// Stand-in for the MoPub SDK (not rebuilt): binds a loaded native ad to its view; none is ever loaded here.
package com.mopub.nativeads;

import android.app.Activity;
import android.view.View;

public final class MoPubStreamAdPlacer {

	public MoPubStreamAdPlacer(Activity activity) {
	}

	public void bindAdView(NativeAd nativeAd, View adView) {
	}
}
