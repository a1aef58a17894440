package com.nd.hilauncherdev.theme.iconreplace;

import android.view.View;

/**
 * 返回
 */
class BackClickListener implements View.OnClickListener {

	final IconReplaceActivity activity;

	BackClickListener(IconReplaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
