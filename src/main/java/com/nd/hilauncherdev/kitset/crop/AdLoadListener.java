package com.nd.hilauncherdev.kitset.crop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The crop screen's receiver for the filter broadcast: shows the chosen filter over the image.
 */
class AdLoadListener extends BroadcastReceiver {

	final CropImageActivity activity;

	AdLoadListener(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String filterPath = intent == null ? null : intent.getStringExtra("filterPath");
		if (filterPath == null || activity.cropImageView == null) {
			return;
		}
		activity.cropImageView.setFilterImage(filterPath);
		activity.cropImageView.invalidate();
	}
}
