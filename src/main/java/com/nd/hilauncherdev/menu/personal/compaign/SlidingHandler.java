/*
 * Drives auto-advance: each what=0 message moves the view to its next page and queues another
 * what=0 message 3000 ms later. A single message therefore keeps the cycle going until pending
 * messages are removed.
 */
package com.nd.hilauncherdev.menu.personal.compaign;

import android.os.Handler;
import android.os.Message;

class SlidingHandler extends Handler {
	final CompaignSlidingView slidingView;

	SlidingHandler(CompaignSlidingView compaignSlidingView) {
		slidingView = compaignSlidingView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			slidingView.scrollToNext();
			Message message = new Message();
			message.what = 0;
			sendMessageDelayed(message, 3000L);
		}
	}
}
