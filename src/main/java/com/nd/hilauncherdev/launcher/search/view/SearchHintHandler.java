/*
 * Every message, whatever its code, replaces the search input's hint with the word returned by the
 * layout's pickPopularWord.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.os.Handler;
import android.os.Message;

class SearchHintHandler extends Handler {
	final PopularWordsSearchLinearLayout layout;

	SearchHintHandler(PopularWordsSearchLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		layout.searchInput.setHint(layout.pickPopularWord());
		super.handleMessage(msg);
	}
}
