/*
 * Click handler that finishes the CleanMemoryForThirdLauncherActivity it was built with.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final CleanMemoryForThirdLauncherActivity activity;

	CloseClickListener(CleanMemoryForThirdLauncherActivity parent) {
		activity = parent;
	}

	@Override
	public void onClick(View v) {
		// 取消按钮
		activity.finish();
	}
}
