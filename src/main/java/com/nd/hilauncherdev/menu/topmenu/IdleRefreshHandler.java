/*
 * Self-repeating idle loop: each message 0 starts a new pendulum idle animation and requeues
 * itself ten seconds later, so it runs until the message is removed. Other codes are ignored.
 */
package com.nd.hilauncherdev.menu.topmenu;

import android.os.Handler;
import android.os.Message;

class IdleRefreshHandler extends Handler {

	final TopMenuDrawStringView drawView;

	IdleRefreshHandler(TopMenuDrawStringView drawView) {
		this.drawView = drawView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			drawView.pendulum.createIdleAnimator().start();
			sendEmptyMessageDelayed(0, 5000 * 2);

			break;

		default:
			break;
		}
	}
}
