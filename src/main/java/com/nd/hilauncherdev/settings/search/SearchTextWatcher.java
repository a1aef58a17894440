/*
 * Reruns the settings search after every edit of the search box and rebuilds the result list.
 * afterTextChanged reads the whole current input rather than the Editable passed in and asks
 * SettingSearchManager.searchTokens for matches. It then shows either the no-result hint or the
 * list, and installs a fresh adapter plus a click listener over that same list.
 */
package com.nd.hilauncherdev.settings.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.List;

class SearchTextWatcher implements TextWatcher {
	final SettingSearchActivity activity;

	SearchTextWatcher(SettingSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	
	@Override
	public void afterTextChanged(Editable s) {
		List list = SettingSearchManager.getInstance().searchTokens(
				activity, activity.searchInput.getText().toString());
		// An empty result hides the list and shows the hint; any hit reverses both, so exactly one
		// of the two views is visible.
		if (list.size() == 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.resultList.setVisibility(View.GONE);
		} else {
			activity.emptyView.setVisibility(View.GONE);
			activity.resultList.setVisibility(View.VISIBLE);
		}
		// Adapter and listener are rebuilt together on each edit so both refer to the newest list;
		// a listener left over from the previous list would open the wrong item.
		SettingSearchAdapter adapter = new SettingSearchAdapter(activity, list);
		activity.resultList.setAdapter(adapter);
		activity.resultList
				.setOnItemClickListener(new SearchResultClickListener(this,
						list));
	}
}
