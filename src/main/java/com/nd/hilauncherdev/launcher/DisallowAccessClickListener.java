/*
 * Click handler that opens the Play Store details page for the app's own package, using the
 * context held by the disallow-access view.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;

import com.nd.hilauncherdev.kitset.d.PlayStoreLauncher;

class DisallowAccessClickListener implements View.OnClickListener {
	final LauncherDisallowAccessView disallowView;

	DisallowAccessClickListener(LauncherDisallowAccessView view) {
		disallowView = view;
	}

	@Override
	public void onClick(View view) {
		PlayStoreLauncher.openPlayStoreDetails(disallowView.context,
				disallowView.context.getPackageName());
	}
}
