// Stand-in for the Google Mobile Ads SDK (not rebuilt): an app-install native ad; none is ever loaded here.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class NativeAppInstallAd extends NativeAd {

	public abstract CharSequence getHeadline();

	public abstract CharSequence getBody();

	public abstract List<NativeAd.Image> getImages();

	public abstract NativeAd.Image getIcon();

	public abstract CharSequence getCallToAction();

	public abstract Double getStarRating();

	public interface OnAppInstallAdLoadedListener {

		void onAppInstallAdLoaded(NativeAppInstallAd ad);
	}
}
