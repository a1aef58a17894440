/*
 * Stop callback that submits the search through the layout's submitSearch once the effect it is
 * attached to reports onStop.
 */
package com.nd.hilauncherdev.launcher.search.view;

import com.nd.hilauncherdev.kitset.commonview.StopCallback;

class SearchCollapseListener implements StopCallback {
	final PopularWordsSearchLinearLayout layout;

	SearchCollapseListener(PopularWordsSearchLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onStop() {
		layout.submitSearch();
	}
}
