/*
 * Key listener on the search input that turns the Enter key into a search submission.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.view.KeyEvent;
import android.view.View;

class SearchEnterKeyListener implements View.OnKeyListener {
	final PopularWordsSearchLinearLayout layout;

	SearchEnterKeyListener(PopularWordsSearchLinearLayout layout) {
		this.layout = layout;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// Both the down and up Enter events are consumed, but only the down event submits, so one
		// press searches once. Other keys return false and pass through.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				layout.submitSearch();
			}
			return true;
		}

		return false;
	}
}
