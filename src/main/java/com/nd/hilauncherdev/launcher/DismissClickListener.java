/*
 * Click handler that runs the disallow-access view's callback when one is set; with a null
 * callback the click does nothing.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final LauncherDisallowAccessView disallowView;

	DismissClickListener(LauncherDisallowAccessView view) {
		disallowView = view;
	}

	@Override
	public void onClick(View view) {
		if (disallowView.callback != null) {
			disallowView.callback.execute();
		}
	}
}
