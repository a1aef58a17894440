/*
 * Creates the checking tip and stores it in UpgradeChecker.progressDialog, the field checkUpdate
 * tests and other runnables dismiss.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;

import com.nd.hilauncherdev.kitset.commonview.ViewFactory;

final class ShowProgressRunnable implements Runnable {
	@Override
	public void run() {
        UpgradeChecker.progressDialog = ViewFactory.createTip(this.context, R.string.check_version_tip);
        UpgradeChecker.progressDialog.show();
	}
	final Context context;
	ShowProgressRunnable(Context context) {
	    this.context = context;
	}
	
}
