// Stand-in for the Facebook Audience Network SDK (not rebuilt): the listener an interstitial reports to.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
