/*
 * Starts the visible part of a clean: input is disabled, memory figures are refreshed, and the
 * status icon is shown and started on the widget's sweep animation.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

class CleanStartRunnable implements Runnable {

	final CleanRunnable ldr;

	CleanStartRunnable(CleanRunnable rt) {
		ldr = rt;
	}

	@Override
	public void run() {
		// 清理内存开始
		ldr.widget.setEnabled(false);
		ldr.widget.refreshMemory();
		ldr.widget.statusIcon.setVisibility(View.VISIBLE);
		ldr.widget.statusIcon.startAnimation(ldr.widget.sweepAnimation);
	}
}
