/*
 * Binds a loaded ad on the ad view's handler. An ad whose image URL is null or empty goes to
 * bindPrimaryAd, and one with an image URL goes to bindSecondaryAd.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.text.TextUtils;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;

class DuAdPostRunnable implements Runnable {
	final DuAdCallbackListener listener;
	final AdBean bean;

	DuAdPostRunnable(DuAdCallbackListener listener, AdBean bean) {
		this.listener = listener;
		this.bean = bean;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(bean.getImageUrl())) {
			listener.duAdView.bindPrimaryAd(bean);
		} else {
			listener.duAdView.bindSecondaryAd(bean);
		}
	}
}
