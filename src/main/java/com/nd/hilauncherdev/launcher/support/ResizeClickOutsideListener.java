package com.nd.hilauncherdev.launcher.support;

import com.nd.hilauncherdev.launcher.view.ResizeWidgetView;

/**
 * 点在调整框外：结束调整
 */
class ResizeClickOutsideListener implements ResizeWidgetView.OnClickOutsideListener {
	final ResizeWidgetController controller;

	ResizeClickOutsideListener(ResizeWidgetController controller) {
		this.controller = controller;
	}

	@Override
	public void onClickOutside() {
		controller.dismiss();
	}
}
