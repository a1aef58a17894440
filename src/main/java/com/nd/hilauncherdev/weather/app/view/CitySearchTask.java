/*
 * Searches cities off the UI thread with AsyncTask and passes the resulting list to the owner's
 * adapter. Status updates are posted to the owner's handler as AsyncStatusRunnable, and only while
 * the adapter is in search mode.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.os.AsyncTask;

import java.util.List;

class CitySearchTask extends AsyncTask {
	final ViewDrowFindCity owner;

	private CitySearchTask(ViewDrowFindCity viewDropSearch) {
		super();
		owner = viewDropSearch;
	}

	@Override
	protected Object doInBackground(Object[] arrayOfObject) {
		return search((String[]) arrayOfObject);
	}

	@Override
	protected void onPostExecute(Object obj) {
		showResults((List) obj);
	}

	protected List search(String... params) {
		updateStatus(0);
		// Only the first parameter is used as the search keyword.
		return owner.cityStore.searchCities(params[0]);
	}

	protected void showResults(List result) {
		// 8 first hides the loading text. A null result then shows the network-unavailable message
		// (-1), and an empty list shows the no-results message (-2).
		updateStatus(8);
		if (result == null)
			updateStatus(-1);
		else if (result.size() == 0)
			updateStatus(-2);
		// The list is refreshed even when the result is null or empty.
		owner.cityListAdapter.refreshList(result, true);
		super.onPostExecute(result);
	}

	private void updateStatus(int i) {
		if (owner.cityListAdapter.searching) 
			// 更新状态
			owner.handler.post(new AsyncStatusRunnable(this, i));
	}
}
