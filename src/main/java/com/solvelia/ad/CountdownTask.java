/*
 * One tick of the overlay countdown. It decrements the static counter on AdvertApi, updates the
 * badge text, and reschedules itself through the owning AdLayoutTask until the count runs out.
 */
package com.solvelia.ad;

import android.os.Handler;
import android.widget.TextView;

class CountdownTask implements Runnable {
	final AdLayoutTask owner;
	final TextView textView;
	final Handler handler;
	final CountdownListener listener;
	
	CountdownTask(AdLayoutTask owner, TextView textView, Handler handler, CountdownListener listener) {
		this.owner = owner;
		this.textView = textView;
		this.handler = handler;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// Starting from 3 and 1000ms, the ticks show "02" and then "01". The interval before the
		// final tick drops to 500ms, so the whole sequence lasts about 2.5 seconds.
		AdvertApi.retryCount--;
		if (AdvertApi.retryCount > 0) {
			textView.setText("0" + AdvertApi.retryCount);
			if (AdvertApi.retryCount == 1) {
				AdvertApi.timeoutMillis = 500; // 缩短时间
			}
			owner.startCountdown(handler, textView, listener);
		} else {
			// Restores the defaults so the next overlay starts again from 3. The listener may be
			// null.
			AdvertApi.timeoutMillis = 1000;
			AdvertApi.retryCount = 3;
			
			if (listener != null) {
				listener.onCountdownFinished();
			}
		}
	}
}
