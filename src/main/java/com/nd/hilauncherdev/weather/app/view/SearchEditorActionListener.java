/*
 * Makes the keyboard's search action re-run the search-box handling on the current text.
 */
package com.nd.hilauncherdev.weather.app.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索内容编辑监听器
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final ViewDrowFindCity city;

	SearchEditorActionListener(ViewDrowFindCity city) {
		this.city = city;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean back = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The text watcher's logic runs directly, so pressing search repeats a search even
            // when the text is unchanged. Returning true consumes only the search action.
            city.textWatcher.afterTextChanged(city.searchInput.getText());
            back = true;
        }
        return back;
	}
}
