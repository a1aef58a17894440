/*
 * Hides the floating capture view when its close button is tapped; hide keeps the current position
 * for the next show.
 */
package com.sec.android.app.screencapture;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final ScreenCaptureFloatView floatView;
	
	
	CloseClickListener(ScreenCaptureFloatView floatView) {
		this.floatView = floatView;
	}


	@Override
	public void onClick(View v) {
		floatView.hide();
	}

}
