/*
 * Implements each action bar callback with an empty body, so a listener can extend it and override
 * only the events it needs, leaving search, finish, menu and input events ignored.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

public class SimpleActionBarListener implements ThemeActionBar.ActionBarListener {

	@Override
	public void onEditorSearchClick(int actionId, KeyEvent event) {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onLeftMenuClick(View view) {
	}

	@Override
	public void onRightMenuClick(View view) {
	}

	@Override
	public void onInputClick(Editable editable) {
	}

	@Override
	public void onInputTextChanged(String text) {
	}
}
