/*
 * Hides the soft keyboard for the search input on every touch. It returns false so the touched
 * view still handles the event itself.
 */
package com.nd.hilauncherdev.launcher.search.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchLocalTouchListener implements View.OnTouchListener {
	final SearchLocalAndRemoteView localView;

	SearchLocalTouchListener(SearchLocalAndRemoteView localView) {
		this.localView = localView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		((InputMethodManager)localView.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(localView.searchInput.getWindowToken(), 0);
		return false;
	}
}
