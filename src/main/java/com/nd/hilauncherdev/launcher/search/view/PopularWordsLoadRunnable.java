/*
 * Loads the popular words into the scroll view's hotWordList, then signals its handler.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.hilauncherdev.launcher.search.helper.LoadPopularWordsDataHelper;

class PopularWordsLoadRunnable implements Runnable {
	final PopularScrollView scrollView;

	PopularWordsLoadRunnable(PopularScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public void run() {
		this.scrollView.hotWordList = LoadPopularWordsDataHelper.loadPopularWordsData(scrollView.getContext());
		// Sends message 2 (show the hot words) when the list has entries, and message 3 (hide the
		// hot-word view) when it is null or empty.
		if (this.scrollView.hotWordList != null && this.scrollView.hotWordList.size() > 0) {
			this.scrollView.handler.sendEmptyMessage(2);
		} else {
			this.scrollView.handler.sendEmptyMessage(3);
		}
	}
}
