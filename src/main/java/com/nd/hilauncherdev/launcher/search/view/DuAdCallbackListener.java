/*
 * Routes ad-load results for a PopularDuADView. A load cancels the pending timeout and posts a
 * DuAdPostRunnable to the view's handler, unless the view is detached. An error cancels the
 * timeout and shows the fallback ad. A click marks the search as clicked and submits an analytics
 * event.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.android.launcherbussinesssdk.ad.AdLoadCallback;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.data.AdSlot;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

class DuAdCallbackListener implements AdLoadCallback {
	final PopularDuADView duAdView;

	DuAdCallbackListener(PopularDuADView duAdView) {
		this.duAdView = duAdView;
	}

	@Override
	public void onLoadCallBack(AdBean adBean) {
		// DuAdTimeoutRunnable sets isLoading, so a result that arrives after the timeout has fired
		// is dropped and the fallback ad stays.
		if (duAdView.isLoading) {
			return;
		}

		duAdView.handler.removeCallbacks(duAdView.timeoutRunnable);

		//说明没有超时等待, 同时DuADView还在View树上
		if (!duAdView.isDetached) {
			duAdView.handler.post(new DuAdPostRunnable(this, adBean));
		} else {
			return;
		}
	}

	@Override
	public void onClickCallBack(AdSlot adSlot) {
		duAdView.adStatusManager.setSearchClicked(true);
		//统计 分析
		HiAnalytics.submitEvent(duAdView.context, 61700202, "1");
	}

	@Override
	public void onErrorCallBack(int i) {
		if (duAdView.isLoading) {
			return;
		}

		// The timeout is removed before the fallback is shown, so the fallback is not shown a
		// second time by DuAdTimeoutRunnable.
		duAdView.handler.removeCallbacks(duAdView.timeoutRunnable);
		duAdView.showFallbackAd();
	}
}
