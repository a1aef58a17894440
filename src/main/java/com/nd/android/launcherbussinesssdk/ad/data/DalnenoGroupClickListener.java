/*
 * Sends a click on the view placed by DalnenoNativeAd.renderInto to that ad's onAdClicked, as
 * DalnenoClickListener does.
 */
package com.nd.android.launcherbussinesssdk.ad.data;

import android.view.View;

class DalnenoGroupClickListener implements View.OnClickListener {
	final DalnenoNativeAd owner;

	DalnenoGroupClickListener(DalnenoNativeAd dalnenoNativeAd) {
		this.owner = dalnenoNativeAd;
	}

	@Override
	public void onClick(View v) {
		owner.onAdClicked();
	}
}
