/*
 * Loads the initial top-use items into the scroll view's gridItems, then sends message 1 so
 * PopularScrollHandler hands them to the grid adapter and refreshes it.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.hilauncherdev.launcher.search.helper.LoadTopUseDataHelper;

class TopUseLoadRunnable implements Runnable {
	final PopularScrollView scrollView;

	TopUseLoadRunnable(PopularScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public void run() {
		LoadTopUseDataHelper loadTopUseDataHelper = LoadTopUseDataHelper.getInstance(scrollView.getContext());
		scrollView.gridItems = loadTopUseDataHelper.loadInitialTopUseData(this.scrollView.getContext());
		this.scrollView.handler.sendEmptyMessage(1);
	}
}
