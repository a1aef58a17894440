package com.nd.hilauncherdev.kitset.crop;

import android.os.Looper;

/**
 * Run from a worker after the image was (re)set: it comes back on the activity's handler and
 * clears the busy flag, so that rotate and OK work again.
 */
class ResetImageRunnable implements Runnable {

	final CropImageActivity activity;

	ResetImageRunnable(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			activity.handler.post(this);
			return;
		}
		activity.setBusy(false);
	}
}
