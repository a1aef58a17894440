/*
 * Shows a start-failure toast whose message is the start_fail format string filled with the
 * app_name_widget string; the preview view posts it when the installed widget's view cannot be
 * found.
 */
package com.nd.hilauncherdev.widget.pandawidget;

import com.nd.hilauncherdev.kitset.util.ToastUtil;

class ErrorToastRunnable implements Runnable {

	private final PandaWidgetPreviewImageView view;

	ErrorToastRunnable(PandaWidgetPreviewImageView imageView) {
		this.view = imageView;
	}

	@Override
	public void run() {
		ToastUtil.showToast(
				view.getContext(),
				(CharSequence) String.format(view.getContext().getString(R.string.start_fail),
						view.getContext().getString(R.string.app_name_widget)));
	}
}
