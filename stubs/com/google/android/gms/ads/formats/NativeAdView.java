// Stand-in for the Google Mobile Ads SDK (not rebuilt): the frame that shows a native ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

	public NativeAdView(Context context) {
		super(context);
	}

	public void setNativeAd(NativeAd nativeAd) {
	}
}
