/*
 * Forwards a click on the view set up by CustomNativeAd.registerClickView to that ad's
 * onAdClicked.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import android.view.View;

class CustomAdClickListener implements View.OnClickListener {
	final CustomNativeAd owner;

	CustomAdClickListener(CustomNativeAd customNativeAd) {
		this.owner = customNativeAd;
	}

	@Override
	public void onClick(View v) {
		owner.onAdClicked();
	}
}
