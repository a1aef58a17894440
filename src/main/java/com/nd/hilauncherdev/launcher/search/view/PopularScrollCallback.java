/*
 * Handles PopularScrollListener events for a PopularScrollView. A chosen record is forwarded to
 * scrollCallback when one is set. Clearing deletes the stored popular-word records through
 * SharePreferencesHelper and scrolls the view back to its top.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.hilauncherdev.launcher.search.helper.SharePreferencesHelper;
import com.nd.hilauncherdev.launcher.search.model.PopularWordView;

class PopularScrollCallback implements PopularScrollListener {
	final PopularScrollView popularScrollView;

	PopularScrollCallback(PopularScrollView popularScrollView) {
		this.popularScrollView = popularScrollView;
	}

	@Override
	public void onRecordSelected(PopularWordView recordView) {
		// Without a scrollCallback the selection is silently dropped.
		if (this.popularScrollView.scrollCallback != null) {
			this.popularScrollView.scrollCallback.onRecordChosen(recordView);
		}
	}

	@Override
	public void onClear() {
		SharePreferencesHelper.getSharePreferencesHelperInstance(this.popularScrollView.getContext()).delPopularWordsRecords();
		if (this != null) {
			this.popularScrollView.scrollTo(0, 0);
		}
	}
}
