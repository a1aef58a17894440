/*
 * Sends a click on the view given to DalnenoNativeAd.registerClickView to that ad's onAdClicked.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import android.view.View;

class DalnenoClickListener implements View.OnClickListener {
	final DalnenoNativeAd owner;

	DalnenoClickListener(DalnenoNativeAd dalnenoNativeAd) {
		this.owner = dalnenoNativeAd;
	}

	@Override
	public void onClick(View v) {
		owner.onAdClicked();
	}
}
