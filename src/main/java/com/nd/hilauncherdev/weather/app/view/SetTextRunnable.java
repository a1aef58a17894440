/*
 * Sets the refresh header's tip text when run, so the change can be posted to a handler.
 */
package com.nd.hilauncherdev.weather.app.view;

class SetTextRunnable implements Runnable {
	final ViewTopRefresh refresh;
	final String text;

	SetTextRunnable(ViewTopRefresh viewTopRefresh, String s) {
		refresh = viewTopRefresh;
		text = s;
	}

	@Override
	public void run() {
		refresh.tipText.setText(text);
	}
}
