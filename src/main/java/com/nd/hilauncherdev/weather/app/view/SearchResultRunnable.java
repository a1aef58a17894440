/*
 * Delivers a SearchRunnable result on the handler: hides the loading text, shows the network
 * message for null or the no-match message for empty, then refreshes the adapter list.
 */
package com.nd.hilauncherdev.weather.app.view;

import java.util.List;

class SearchResultRunnable implements Runnable {
	final List results;
	final SearchRunnable searchRunnable;

	SearchResultRunnable(SearchRunnable searchRunnable2, List list) {
		searchRunnable = searchRunnable2;
		results = list;
	}

	// 接收搜索内容
	@Override
	public void run() {
		searchRunnable.updateStatus(8);
		if (results == null) {
			searchRunnable.updateStatus(-1);
		} else if (results.size() == 0) {
			searchRunnable.updateStatus(-2);
		}
		searchRunnable.owner.cityListAdapter.refreshList(results, true);
	}
}
