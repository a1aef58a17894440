/*
 * Keeps the search layout in step with the input text. Each change refreshes the hint, then shows
 * view 1 and the popular-word records for empty text, or view 2 with the local and remote results
 * otherwise.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final PopularWordsSearchLinearLayout layout;

	SearchTextWatcher(PopularWordsSearchLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Changes made before both child views exist are ignored, including the hint refresh.
		if (layout.localAndRemoteView == null || layout.popularScrollView == null) {
			return;
		}

		layout.hasWords = false;
		layout.searchInput.setHint(layout.pickPopularWord());
		if (s != null && s.toString().equals("")) {
			layout.showView(1, false);
			layout.popularScrollView.addPopularWordRecord(null);
		} else {
			layout.showView(2, false);
			layout.localAndRemoteView.onTextChanged(s, start, before, count);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after onTextChanged, so this sets the final hasWords value: true and the search
		// button hidden for empty text, false and the button shown otherwise.
		if (s.length() == 0) {
			layout.hasWords = true;
			layout.searchButton.setVisibility(View.GONE);
		} else {
			layout.hasWords = false;
			layout.searchButton.setVisibility(View.VISIBLE);
		}
	}
}
