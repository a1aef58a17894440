/*
 * Touch listener that never consumes events: every touch goes on to the toggles view's own
 * handling unchanged.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.view.MotionEvent;
import android.view.View;

class TogglesTouchListener implements View.OnTouchListener {
	final TogglesLayout togglesLayout;

	TogglesTouchListener(TogglesLayout layout) {
		this.togglesLayout = layout;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		//true表示外面接管不再往下处理，false表示外面不处理继续往下处理
		return false;
	}
}
