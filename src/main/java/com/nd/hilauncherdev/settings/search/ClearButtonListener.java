package com.nd.hilauncherdev.settings.search;

import android.view.View;

/**
 * Clear button: empties the search box, which reruns the search through SearchTextWatcher.
 */
class ClearButtonListener implements View.OnClickListener {
	final SettingSearchActivity activity;

	ClearButtonListener(SettingSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
