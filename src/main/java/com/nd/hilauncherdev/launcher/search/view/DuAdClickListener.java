/*
 * Ad callback that acts only on clicks: it marks the view's ad status as search-clicked and
 * submits an advertising_click event, while load and error results are ignored.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;

class DuAdClickListener implements AdLoadCallback {
	final PopularDuADView duAdView;

	DuAdClickListener(PopularDuADView duAdView) {
		this.duAdView = duAdView;
	}

	@Override
	public void onLoadCallBack(AdBean adBean) {
	}

	@Override
	public void onClickCallBack(AdSlot adSlot) {
		duAdView.adStatusManager.setSearchClicked(true);
		// Reports through FBAnalytics, where the click path in DuAdCallbackListener uses
		// HiAnalytics.
		FBAnalytics.submitEvent(duAdView.getContext(), "advertising_click");
	}

	@Override
	public void onErrorCallBack(int i) {
	}
}
