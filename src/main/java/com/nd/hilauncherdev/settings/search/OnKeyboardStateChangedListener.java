package com.nd.hilauncherdev.settings.search;

/**
 * Told by KeyboardListenRelativeLayout when the soft keyboard shows or hides.
 */
interface OnKeyboardStateChangedListener {

	void onKeyboardStateChanged(int state);
}
