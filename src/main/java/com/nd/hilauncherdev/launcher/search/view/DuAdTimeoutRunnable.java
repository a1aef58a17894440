/*
 * Timeout task that sets isLoading, so later load or error callbacks return early, then shows the
 * fallback ad.
 */
package com.nd.hilauncherdev.launcher.search.view;

class DuAdTimeoutRunnable implements Runnable {
	final PopularDuADView duAdView;

	DuAdTimeoutRunnable(PopularDuADView duAdView) {
		this.duAdView = duAdView;
	}

	@Override
	public void run() {
		duAdView.isLoading = true;
		duAdView.showFallbackAd();
	}
}
