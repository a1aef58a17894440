package com.nd.hilauncherdev.theme.iconreplace;

import android.view.View;

/**
 * 返回
 */
class ThemeBackClickListener implements View.OnClickListener {

	final ThemeIconsPreviewActivity activity;

	ThemeBackClickListener(ThemeIconsPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
