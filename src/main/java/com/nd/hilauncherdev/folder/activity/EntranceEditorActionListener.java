/*
 * Relays the keyboard's Done action from the password field to
 * FolderEncriptEntranceActivity.confirmPassword; other editor actions do nothing.
 */
package com.nd.hilauncherdev.folder.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class EntranceEditorActionListener implements OnEditorActionListener {

	final FolderEncriptEntranceActivity activity;

	EntranceEditorActionListener(FolderEncriptEntranceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		if (actionId == EditorInfo.IME_ACTION_DONE) {
			this.activity.confirmPassword();
		}

		// Returning false marks the action as not consumed, so the editor's default Done handling
		// still runs after the check.
		return false;
	}

}
