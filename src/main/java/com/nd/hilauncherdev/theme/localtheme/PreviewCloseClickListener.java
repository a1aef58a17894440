package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;

/**
 * 关闭主题预览
 */
final class PreviewCloseClickListener implements View.OnClickListener {

	private final LocalThemePreviewActivity activity;

	PreviewCloseClickListener(LocalThemePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
