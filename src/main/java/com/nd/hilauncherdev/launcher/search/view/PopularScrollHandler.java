/*
 * Applies data loaded by TopUseLoadRunnable and PopularWordsLoadRunnable to the scroll view, on
 * the thread whose looper this handler was created on.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PopularScrollHandler extends Handler {
	final PopularScrollView scrollView;

	PopularScrollHandler(PopularScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		// Code 1 pushes gridItems into the grid adapter and refreshes it. Code 2 gives hotWordList
		// to the hot-word view and shows it. Code 3 hides that view. Other codes do nothing.
		switch (msg.what) {
			case 1:
				scrollView.gridAdapter.setResults(scrollView.gridItems);
				scrollView.gridAdapter.notifyDataSetChanged();
				break;
			case 2:
				scrollView.hotWordView.setData(scrollView.hotWordList);
				scrollView.hotWordView.setVisibility(View.VISIBLE);
				break;
			case 3:
				scrollView.hotWordView.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
