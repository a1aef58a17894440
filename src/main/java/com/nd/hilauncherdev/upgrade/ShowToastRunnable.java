/*
 * Ends a check by dismissing and clearing the shared progress dialog, then showing the message as
 * a short toast. showMessage creates it with the application context.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.widget.Toast;

final class ShowToastRunnable implements Runnable {
	final Context context;
	final String message;
	
	ShowToastRunnable(Context context, String message) {
		this.context = context;
		this.message = message;
	}
	
	@Override
    public void run() {
		//Show some tips to the user.
		if (UpgradeChecker.progressDialog != null && UpgradeChecker.progressDialog.isShowing()) {
			UpgradeChecker.progressDialog.dismiss();
			UpgradeChecker.progressDialog = null;
		}

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
