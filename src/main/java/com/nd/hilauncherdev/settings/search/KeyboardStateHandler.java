/*
 * Maps the layout's keyboard codes onto the activity's keyboardShown flag. Only KEYBOARD_SHOWN
 * sets it true; KEYBOARD_HIDDEN, STATE_UNKNOWN and any other code clear it.
 */
package com.nd.hilauncherdev.settings.search;

class KeyboardStateHandler implements OnKeyboardStateChangedListener {
	final SettingSearchActivity activity;

	KeyboardStateHandler(SettingSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyboardStateChanged(int state) {
		switch (state) {
		case KeyboardListenRelativeLayout.KEYBOARD_SHOWN:
			activity.keyboardShown = true;
			break;
		case KeyboardListenRelativeLayout.KEYBOARD_HIDDEN:
			activity.keyboardShown = false;
			break;
		default:
			activity.keyboardShown = false;
			break;
		}
	}
}
