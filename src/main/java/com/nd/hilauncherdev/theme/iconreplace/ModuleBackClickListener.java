package com.nd.hilauncherdev.theme.iconreplace;

import android.view.View;

/**
 * 返回
 */
class ModuleBackClickListener implements View.OnClickListener {

	final ModuleIconsPreviewActivity activity;

	ModuleBackClickListener(ModuleIconsPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
