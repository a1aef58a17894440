// Stand-in for the Google Mobile Ads SDK (not rebuilt): a content native ad; none is ever loaded here.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class NativeContentAd extends NativeAd {

	public abstract CharSequence getHeadline();

	public abstract CharSequence getBody();

	public abstract List<NativeAd.Image> getImages();

	public abstract NativeAd.Image getLogo();

	public abstract CharSequence getCallToAction();

	public interface OnContentAdLoadedListener {

		void onContentAdLoaded(NativeContentAd ad);
	}
}
