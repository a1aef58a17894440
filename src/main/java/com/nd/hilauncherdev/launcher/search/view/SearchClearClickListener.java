/*
 * Click handler that empties the layout's search input by setting its text to the empty string.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
	final PopularWordsSearchLinearLayout layout;

	SearchClearClickListener(PopularWordsSearchLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.searchInput.setText("");
	}
}
