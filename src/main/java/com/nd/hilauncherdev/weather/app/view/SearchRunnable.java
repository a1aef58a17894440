/*
 * In run, searches cities for one keyword and posts the resulting list to the owner's handler as
 * SearchResultRunnable.
 */
package com.nd.hilauncherdev.weather.app.view;

import java.util.List;

class SearchRunnable implements Runnable {
	private String keyword;
	final ViewDrowFindCity owner;

	SearchRunnable(ViewDrowFindCity viewDrowFindCity, String search) {
		owner = viewDrowFindCity;
		keyword = search;
	}

	// 搜索线程
	@Override
	public void run() {
		updateStatus(0);
		List locations = owner.cityStore.searchCities(keyword);
		owner.handler.post(new SearchResultRunnable(this, locations));
	}

	// 更新加载状态
	final void updateStatus(int tipViewHiddenType) {
		// When the adapter is not in search mode, no status is posted.
		if (owner.cityListAdapter.searching)
			// 设置加载框特状态
			owner.handler.post(new SearchStatusRunnable(this, tipViewHiddenType));
	}
}
