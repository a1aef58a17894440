// Stand-in for the Batmobi ad SDK (not rebuilt): the listener an ad request reports to.
package com.batmobi;

public interface IAdListener {

	void onAdLoadFinish(Object response);

	void onAdError(AdError error);

	void onAdClosed();

	void onAdClicked();

	void onAdShowed();
}
