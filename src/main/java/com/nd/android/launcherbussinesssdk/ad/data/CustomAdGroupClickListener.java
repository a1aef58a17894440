/*
 * Forwards a click on the view placed by CustomNativeAd.renderInto to that ad's onAdClicked, just
 * as CustomAdClickListener does.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import android.view.View;

class CustomAdGroupClickListener implements View.OnClickListener {
	final CustomNativeAd owner;

	CustomAdGroupClickListener(CustomNativeAd customNativeAd) {
		this.owner = customNativeAd;
	}

	@Override
	public void onClick(View v) {
		owner.onAdClicked();
	}
}
